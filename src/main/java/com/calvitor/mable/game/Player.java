/*
 * Tracks one participant's money, position, holdings and status flags. The constructor sets the
 * name from the seat id, marks only seat 0 as the user, and sets fixed starting values. The small
 * methods each apply one game event.
 */
package com.calvitor.mable.game;

import android.content.Context;

import com.calvitor.mable.R;

public class Player
{
	public static final int	CAN_BUY_CITY	= 1;
	public static final int	EARNING		= 30;
	public static final int	FEE_BUILDING	= 5;
	public static final int	FEE_LAND		= 10;
	public static final int	PERIOD_FREEZE	= 3;

	public String			name;
	public boolean			typeUser;
	public int				position;
	public int				money;
	public int				land;
	public int				building;
	public int				revive;				// 부활 횟수
	public int				freeze;				// 동결 기간
	public boolean			live;
	public int				canBuyEnemyCity;
	public int				totalEarn;
	public int				totalSpend;
	public int				liveTurn;			// 살아남았던 기간

	public Player(Context context, int id)
	{
		switch (id)
		{
		case 0:
			name = context.getString(R.string.player_name_00);
			typeUser = true;
			break;
		case 1:
			name = context.getString(R.string.player_name_01);
			typeUser = false;
			break;
		case 2:
			name = context.getString(R.string.player_name_02);
			typeUser = false;
			break;
		case 3:
			name = context.getString(R.string.player_name_03);
			typeUser = false;
			break;
		// Seats beyond 3 get a generated name such as "Player4".
		default:
			name = "Player" + id;
			typeUser = false;
			break;
		}

		this.position = 0;

		this.money = 200;
		this.land = 0;
		this.building = 0;
		this.revive = 1;
		this.freeze = 0;
		this.live = true;
		this.canBuyEnemyCity = CAN_BUY_CITY;
		this.totalEarn = 1;
		this.totalSpend = 0;
		this.liveTurn = 0;
	}

	// 정부가 뺴앗기
	public int stealedByGov()
	{
		// Flat tax per holding: 3 lands and 2 buildings cost 3 * 10 + 2 * 5 = 40. Nothing caps the
		// subtraction, so money can go below zero here.
		int gov = land * FEE_LAND + building * FEE_BUILDING;
		money -= gov;
		return gov;
	}

	// 수입날: 상대 도시 인수 가능 상태로 초기화
	public void dayOfEarning()
	{
		canBuyEnemyCity = CAN_BUY_CITY;
	}

	// 섬에 가다
	public void sleepInIsland()
	{
		freeze = PERIOD_FREEZE;
	}

	// 죽다
	public void die()
	{
		live = false;
		money = 0;
	}

	// An empty seat keeps its starting money while not alive; a bankrupt player's money is 0.
	public boolean isSeated()
	{
		return live || money == 0;
	}

	// bet : 0 - 낙찰 포기, 1~3 - 레벨
	public int askBuyCity(int costCity, boolean isUpgrade)
	{
		// The comparisons are strict.
		if (isUpgrade)
		{
			// Picks the highest level that still leaves more than the margin: with money 150 and
			// cost 30, level 3 leaves 60 (not over 80) and level 2 leaves 90 (over 70), so 2 is
			// returned.
			if (money - 3 * costCity > 80)
			{
				return 3;
			}
			else if (money - 2 * costCity > 70)
			{
				return 2;
			}
			else if (money - costCity > 60)
			{
				return 1;
			}
		}
		else
		{
			// money / 3 is integer division; money 100 and cost 30 passes 30 < 33 but leaves
			// exactly 70, so 0 is returned.
			if (costCity < money / 3 && money - costCity > 70)
			{
				return 1;
			}
		}
		return 0;
	}
}
