/*
 * Holds one board square: display name and colours, square type, land and building prices,
 * description, and mutable ownership state. owner -1 marks an unowned square, and getFee, getCost
 * and getCityInfo all branch on it together with buildingLevel. getCityInfo builds the info text
 * for the player standing there from the other two methods and the players array.
 */
package com.calvitor.mable.game;

import android.content.Context;

import com.calvitor.mable.R;

public class ItemData
{
	/**
	 * Index into the players array of the owning player, or -1 while unowned; getCityInfo reads
	 * the owner's name through it.
	 */
	public int		owner			= -1;
	public int		buildingLevel	= 0;

	public String	name;
	public int		nameColor;
	public int		textColor;
	public int		backColor;

	public int		type;
	public int		costLand;
	public int		costBuilding;
	public String	description;

	public int		effectForDraw;

	public ItemData(String name, int nameColor, int textColor, int backColor, int type,
			int costLand, int costBuilding, String description)
	{
		this.name = name;
		this.nameColor = nameColor;
		this.textColor = textColor;
		this.backColor = backColor;

		this.type = type;
		this.costLand = costLand;
		this.costBuilding = costBuilding;
		this.description = description;

		this.effectForDraw = 0;
	}

	public ItemData(Context context, int nameId, int nameColor, int textColor, int backColor, int type,
			int costLand, int costBuilding, int desId)
	{
		this(context.getString(nameId), nameColor, textColor, backColor, type, costLand, costBuilding, context.getString(desId));
	}

	/**
	 * Amount a visitor pays: the land price while unowned; half the land price by integer division
	 * for bare owned land (5 gives 2); otherwise the building price times the level (45 at level 2
	 * gives 90).
	 */
	public int getFee()
	{
		if (owner == -1)
		{
			return costLand;
		}
		else
		{
			if (buildingLevel == 0)
			{
				return costLand / 2;
			}
			else
			{
				return costBuilding * buildingLevel;
			}
		}
	}

	/**
	 * Price to take the square: the land price while unowned, otherwise double the land plus all
	 * buildings; land 20, building 45, level 1 gives 2 * 20 + 45 * 2 = 130.
	 */
	public int getCost()
	{
		if (owner == -1)
		{
			return costLand;
		}
		else
		{
			return costLand * 2 + (costBuilding * buildingLevel) * 2;
		}
	}

	/**
	 * player_id, and owner for an owned square, must be valid indexes into players. The third
	 * branch shows the acquisition price only while the visitor's canBuyEnemyCity is positive.
	 */
	public String getCityInfo(Context context, int player_id, Player[] players)
	{
		String str = "";
		if (owner == -1)
		{
			str = "* " + context.getString(R.string.info_can_buy) + "\n";
			str += "* " + context.getString(R.string.price_land) + " : " + costLand + context.getString(R.string.won) + "\n";
			str += "* " + context.getString(R.string.price_building) + " : " + costBuilding + context.getString(R.string.won) + "\n";
			str += "* " + context.getString(R.string.info_wallet).replace("#1", players[player_id].name) + " : " + players[player_id].money + context.getString(R.string.won);
		}
		else if (owner == player_id)
		{
			str = "* " + context.getString(R.string.info_players_land) + "\n";
			str += "* " + context.getString(R.string.level_land) + " : " + buildingLevel + "\n";
			str += "* " + context.getString(R.string.fee_land) + " : " + getFee() + context.getString(R.string.won) + "\n";
			// The upgrade price shown is the flat building price, whatever the current level.
			str += "* " + context.getString(R.string.price_upgrade) + " : " + costBuilding + context.getString(R.string.won) + "\n";
			str += "\n* " + context.getString(R.string.info_wallet).replace("#1", players[player_id].name) + " : " + players[player_id].money + context.getString(R.string.won);
		}
		else
		{
			str = "* " + context.getString(R.string.info_enemy_land).replace("#1", players[owner].name) + "\n";
			str += "* " + context.getString(R.string.pay_fee_for_enemy).replace("#1", getFee() + "") + "\n";
			if (players[player_id].canBuyEnemyCity > 0)
			{
				str += "* " + context.getString(R.string.cost_acquire) + " : " + getCost() + context.getString(R.string.won) + "\n\n";
			}
			else
			{
				str += "* " + context.getString(R.string.cant_acquire) + "\n\n";
			}
			str += "* " + context.getString(R.string.info_wallet).replace("#1", players[player_id].name) + " : " + players[player_id].money + context.getString(R.string.won);
		}

		return str;
	}
}
