/*
 * Describes one chance card: a title, free text, a type code, an amount and a board location.
 * Static create methods fix the type and fill the unused field with a placeholder. They take
 * either literal strings or string resources, which the Context constructors resolve before
 * chaining to the String constructor. getDescription renders a type-specific message with the
 * amount or location put in place of "#1", then appends the card's free text.
 */
package com.calvitor.mable.game;

import android.content.Context;

import com.calvitor.mable.R;

public class CardData
{
	/**
	 * Type codes switched on in getDescription; a type outside these gets no message line, only
	 * the free text.
	 */
	public static final int		CARDTYPE_PAY				= 1;
	public static final int		CARDTYPE_EARN				= 2;
	public static final int		CARDTYPE_MOVE				= 3;
	public static final int		CARDTYPE_DESTROY_BUILDING	= 5;
	public static final int		CARDTYPE_DISCOUNT_BUILDING	= 10;						// 세금할인
	public static final int		CARDTYPE_DISCOUNT_ACQUIRE	= 11;						// 경매할인
	public static final int		CARDTYPE_CHANGE_EARNING	= 12;						// 월급변화

	public String	title;
	public String	description;
	public int		type;
	/**
	 * Amount for pay and earn cards and the new earning for change-earning cards; 0 for the other
	 * types.
	 */
	public int		money;
	/**
	 * Board index for move and destroy cards; pay and earn cards store -1, and discount and
	 * change-earning cards store 0.
	 */
	public int		location;

	public static CardData createPay(String title, String description, int payMoney)
	{
		return new CardData(title, description, CARDTYPE_PAY, payMoney, -1);
	}

	public static CardData createPay(Context context, int titleId, int desId, int payMoney)
	{
		return new CardData(context, titleId, desId, CARDTYPE_PAY, payMoney, -1);
	}

	public static CardData createEarn(String title, String description, int earnMoney)
	{
		return new CardData(title, description, CARDTYPE_EARN, earnMoney, -1);
	}

	public static CardData createEarn(Context context, int titleId, int desId, int earnMoney)
	{
		return new CardData(context, titleId, desId, CARDTYPE_EARN, earnMoney, -1);
	}

	public static CardData createMove(String title, String description, int mapIndex)
	{
		return new CardData(title, description, CARDTYPE_MOVE, 0, mapIndex);
	}

	public static CardData createMove(Context context, int titleId, int desId, int mapIndex)
	{
		return new CardData(context, titleId, desId, CARDTYPE_MOVE, 0, mapIndex);
	}

	/**
	 * Used when the card text is an already resolved string, such as a board square's description;
	 * only the title is looked up.
	 */
	public static CardData createMove(Context context, int titleId, String description, int mapIndex)
	{
		return new CardData(context, titleId, description, CARDTYPE_MOVE, 0, mapIndex);
	}

	public static CardData createDestroyBuilding(String title, String description, int mapIndex)
	{
		return new CardData(title, description, CARDTYPE_DESTROY_BUILDING, 0, mapIndex);
	}

	public static CardData createDestroyBuilding(Context context, int titleId, int desId, int mapIndex)
	{
		return new CardData(context, titleId, desId, CARDTYPE_DESTROY_BUILDING, 0, mapIndex);
	}

	public static CardData createDiscountAcquire(String title, String description)
	{
		return new CardData(title, description, CARDTYPE_DISCOUNT_ACQUIRE, 0, 0);
	}

	public static CardData createDiscountAcquire(Context context, int titleId, int desId)
	{
		return new CardData(context, titleId, desId, CARDTYPE_DISCOUNT_ACQUIRE, 0, 0);
	}

	public static CardData createDiscountBuilding(String title, String description)
	{
		return new CardData(title, description, CARDTYPE_DISCOUNT_BUILDING, 0, 0);
	}

	public static CardData createDiscountBuilding(Context context, int titleId, int desId)
	{
		return new CardData(context, titleId, desId, CARDTYPE_DISCOUNT_BUILDING, 0, 0);
	}

	public static CardData createChangeEarning(String title, String description, int updateEarn)
	{
		return new CardData(title, description, CARDTYPE_CHANGE_EARNING, updateEarn, 0);
	}

	public static CardData createChangeEarning(Context context, int titleId, int desId, int updateEarn)
	{
		return new CardData(context, titleId, desId, CARDTYPE_CHANGE_EARNING, updateEarn, 0);
	}

	public CardData(Context context, int titleId, int desId, int type, int money, int location)
	{
		// Both ids go through Context.getString, which throws Resources.NotFoundException for an
		// unknown id.
		this(context.getString(titleId), context.getString(desId), type, money, location);
	}

	public CardData(Context context, int titleId, String description, int type, int money, int location)
	{
		this(context.getString(titleId), description, type, money, location);
	}

	public CardData(String title, String description, int type, int money, int location)
	{
		this.title = title;
		this.description = description;
		this.type = type;
		this.money = money;
		this.location = location;
	}

	public String getDescription(Context context)
	{
		String str = "";
		switch (type)
		{
		case CARDTYPE_PAY:
			// money becomes text by concatenation, and String.replace swaps every "#1", so 27
			// turns each one into "27".
			str += context.getString(R.string.card_msg_pay).replace("#1", money + "");
			break;
		case CARDTYPE_EARN:
			str += context.getString(R.string.card_msg_income).replace("#1", money + "");
			break;
		case CARDTYPE_MOVE:
			String mapName = "#map";
			// Pads single-digit locations to two digits, so location 5 yields "#map05" and 22
			// yields "#map22" as the replacement for "#1".
			if (location < 10)
			{
				mapName += "0"; // #map0
			}
			str += context.getString(R.string.card_msg_move).replace("#1", mapName + location);
			break;
		case CARDTYPE_DESTROY_BUILDING:
			String destroy = "#map";
			if (location < 10)
			{
				destroy += "0"; // #map0
			}
			str += context.getString(R.string.card_msg_destroy_building).replace("#1", destroy + location);
			break;
		case CARDTYPE_DISCOUNT_BUILDING:
			str += context.getString(R.string.card_msg_discount_building);
			break;
		case CARDTYPE_DISCOUNT_ACQUIRE:
			str += context.getString(R.string.card_msg_discount_acquire);
			break;
		case CARDTYPE_CHANGE_EARNING:
			str += context.getString(R.string.card_msg_change_earning).replace("#1", money + "");
			break;
		}
		// The free text is appended after two line breaks for every type, including one not
		// matched above.
		str += "\n\n" + description;

		return str;
	}
}
