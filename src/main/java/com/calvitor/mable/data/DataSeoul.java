/*
 * Supplies the Seoul board and its chance-card deck as a GameData subclass. setMapItems refills a
 * caller-owned list with 24 squares in board order, each built from string resources through
 * mContext. getChanceCard then draws a random card, and for most move cards it reads the target
 * square's description out of that same list by index. The list must therefore be filled by
 * setMapItems before the first draw, and the indexes written into getChanceCard depend on the
 * order of the adds here.
 */
package com.calvitor.mable.data;

import android.content.Context;
import android.graphics.Color;

import com.calvitor.mable.R;
import com.calvitor.mable.game.CardData;
import com.calvitor.mable.game.ItemData;
import com.calvitor.mable.widget.CityListBox;

import java.util.ArrayList;

public class DataSeoul extends GameData
{
	/**
	 * Number of card slots: getChanceCard draws q from 0 to CARD_N - 1 and the switch covers
	 * exactly 0 to 49, so each slot has a 1-in-50 chance, and a card listed under three cases
	 * comes up 6% of the time.
	 */
	private static final int CARD_N = 50;

	public DataSeoul(Context context)
	{
		super(context);
	}

	/**
	 * Clears the list first, so calling it again rebuilds the board instead of appending; each
	 * square's list index is its board position, from 0 for start to 23 for the last city.
	 */
	public void setMapItems(ArrayList<ItemData> items)
	{
		items.clear();

		// Square 0. Its description text doubles as the card text when a chance card sends a
		// player back to start.
		items.add(new ItemData(mContext, R.string.start, 0, 0, 0, CityListBox.CITYTYPE_START, 0, 0, R.string.card_goto_start));
		
		// Cities come in groups of three that share a back colour. The two numbers after the
		// type are land cost and building cost.
		items.add(new ItemData(mContext, R.string.city_timesquare, Color.LTGRAY, CityListBox.CITY_TEXTCOLOR, CityListBox.CITY_BACK_COLOR_1, CityListBox.CITYTYPE_CITY, 5, 10, R.string.city_description_timesquare));
		items.add(new ItemData(mContext, R.string.city_yoido, Color.LTGRAY, CityListBox.CITY_TEXTCOLOR, CityListBox.CITY_BACK_COLOR_1, CityListBox.CITYTYPE_CITY, 5, 12, R.string.city_description_yoido));
		items.add(new ItemData(mContext, R.string.city_skypark, Color.LTGRAY, CityListBox.CITY_TEXTCOLOR, CityListBox.CITY_BACK_COLOR_1, CityListBox.CITYTYPE_CITY, 6, 14, R.string.city_description_skypark));
		// Chance squares are at 4 and 16. Non-city squares pass 0 for colours and costs.
		items.add(new ItemData(mContext, R.string.city_chance, 0, 0, 0, CityListBox.CITYTYPE_CHANCE, 0, 0, R.string.city_description_chance0));// 찬스카드
		items.add(new ItemData(mContext, R.string.city_hapjeong, Color.LTGRAY, CityListBox.CITY_TEXTCOLOR, CityListBox.CITY_BACK_COLOR_2, CityListBox.CITYTYPE_CITY, 7, 15, R.string.city_description_hapjeong));
		items.add(new ItemData(mContext, R.string.city_hongdae, Color.LTGRAY, CityListBox.CITY_TEXTCOLOR, CityListBox.CITY_BACK_COLOR_2, CityListBox.CITYTYPE_CITY, 8, 18, R.string.city_description_hongdae));
		items.add(new ItemData(mContext, R.string.city_shinchon, Color.LTGRAY, CityListBox.CITY_TEXTCOLOR, CityListBox.CITY_BACK_COLOR_2, CityListBox.CITYTYPE_CITY, 9, 19, R.string.city_description_shinchon));
		// Square 8, typed as island; chance cases 45 and 46 move players here by index.
		items.add(new ItemData(mContext, R.string.night_work, 0, 0, 0, CityListBox.CITYTYPE_ISLAND, 0, 0, R.string.city_description_night_work));
		items.add(new ItemData(mContext, R.string.city_itaewon, Color.LTGRAY, CityListBox.CITY_TEXTCOLOR, CityListBox.CITY_BACK_COLOR_3, CityListBox.CITYTYPE_CITY, 10, 22, R.string.city_description_itaewon));
		items.add(new ItemData(mContext, R.string.city_kyungridan_gil, Color.LTGRAY, CityListBox.CITY_TEXTCOLOR, CityListBox.CITY_BACK_COLOR_3, CityListBox.CITYTYPE_CITY, 10, 23, R.string.city_description_kyungridan_gil));
		items.add(new ItemData(mContext, R.string.city_myungdong, Color.LTGRAY, CityListBox.CITY_TEXTCOLOR, CityListBox.CITY_BACK_COLOR_3, CityListBox.CITYTYPE_CITY, 12, 25, R.string.city_description_myungdong));
		// Square 12; chance cases 47 and 48 move here.
		items.add(new ItemData(mContext, R.string.trip_seoul, 0, 0, 0, CityListBox.CITYTYPE_TRIP, 0, 0, R.string.city_description_tour)); // 주목관광지
		items.add(new ItemData(mContext, R.string.city_namsan, Color.LTGRAY, CityListBox.CITY_TEXTCOLOR, CityListBox.CITY_BACK_COLOR_4, CityListBox.CITYTYPE_CITY, 13, 29, R.string.city_description_namsan));
		items.add(new ItemData(mContext, R.string.city_blueriver, Color.LTGRAY, CityListBox.CITY_TEXTCOLOR, CityListBox.CITY_BACK_COLOR_4, CityListBox.CITYTYPE_CITY, 14, 30, R.string.city_description_blueriver));
		items.add(new ItemData(mContext, R.string.city_kyungbukgung, Color.LTGRAY, CityListBox.CITY_TEXTCOLOR, CityListBox.CITY_BACK_COLOR_4, CityListBox.CITYTYPE_CITY, 15, 30, R.string.city_description_kyungbukgung));
		items.add(new ItemData(mContext, R.string.city_chance, 0, 0, 0, CityListBox.CITYTYPE_CHANCE, 0, 0, R.string.city_description_chance1));
		items.add(new ItemData(mContext, R.string.city_youngstreet, Color.LTGRAY, CityListBox.CITY_TEXTCOLOR, CityListBox.CITY_BACK_COLOR_5, CityListBox.CITYTYPE_CITY, 15, 31, R.string.city_description_youngstreet));
		items.add(new ItemData(mContext, R.string.city_insadong, Color.LTGRAY, CityListBox.CITY_TEXTCOLOR, CityListBox.CITY_BACK_COLOR_5, CityListBox.CITYTYPE_CITY, 16, 33, R.string.city_description_insadong));
		items.add(new ItemData(mContext, R.string.city_samchungdong, Color.LTGRAY, CityListBox.CITY_TEXTCOLOR, CityListBox.CITY_BACK_COLOR_5, CityListBox.CITYTYPE_CITY, 17, 34, R.string.city_description_samchungdong));
		// Square 20; chance case 49 moves here.
		items.add(new ItemData(mContext, R.string.collect_taxes, 0, 0, 0, CityListBox.CITYTYPE_FEE, 0, 0, R.string.city_description_paytaxes)); // 세금
		// Squares 21 to 23 close the board; chance case 12 targets 22 for building destruction,
		// and case 42 reads 23, the highest index any card uses.
		items.add(new ItemData(mContext, R.string.city_63building, Color.LTGRAY, CityListBox.CITY_TEXTCOLOR, CityListBox.CITY_BACK_COLOR_6, CityListBox.CITYTYPE_CITY, 19, 40, R.string.city_description_63building));
		items.add(new ItemData(mContext, R.string.city_gangnam, Color.LTGRAY, CityListBox.CITY_TEXTCOLOR, CityListBox.CITY_BACK_COLOR_6, CityListBox.CITYTYPE_CITY, 20, 45, R.string.city_description_gangnam));
		items.add(new ItemData(mContext, R.string.city_taxisland, Color.LTGRAY, CityListBox.CITY_TEXTCOLOR, CityListBox.CITY_BACK_COLOR_6, CityListBox.CITYTYPE_CITY, 22, 55, R.string.city_description_taxisland));
	}

	/**
	 * Draws one card per call from two independent random numbers: q picks the card and v, from 0
	 * to 9, varies the amount. Of the 50 slots, 15 are pay cards (30%), 7 earn (14%), 1 destroys a
	 * building and 27 are moves (54%). A move to a square the list doesn't hold throws
	 * IndexOutOfBoundsException; q 42, for example, needs at least 24 items.
	 */
	public CardData getChanceCard(ArrayList<ItemData> items)
	{
		// Math.random() is below 1, so the cast truncates to 0..49; for example 0.987 * 50 = 49.35
		// gives 49.
		int q = (int) (Math.random() * CARD_N);
		int v = (int) (Math.random() * 10);
		switch (q)
		{
		case 0:
		case 1:
		case 2:
			// 20~29
			return CardData.createEarn(mContext, R.string.card_title_get_money, R.string.card_description_get_money, 20 + v);
		case 3:
		case 4:
			// 15~24
			return CardData.createPay(mContext, R.string.card_title_take_taxi, R.string.card_description_take_taxi1, 15 + v);
		case 5:
		case 6:
			// 30~39
			return CardData.createPay(mContext, R.string.card_title_take_taxi, R.string.card_description_take_taxi2, 30 + v);
		case 7:
		case 8:
			// 일정금액
			return CardData.createEarn(mContext, R.string.card_title_win_lotto, R.string.card_description_win_lotto, 5);
		case 9:
		case 10:
		case 11:
			// 22~40
			return CardData.createPay(mContext, R.string.card_title_breakdown_boiler, R.string.card_description_breakdown_boiler, 22 + v * 2);
		case 12:
			// The last argument is a board index, not money: 22 is the gangnam square.
			return CardData.createDestroyBuilding(mContext, R.string.card_title_destroy_gangnam, R.string.card_description_destroy_gangnam, 22);
		case 13:
		case 14:
			// 80~89
			return CardData.createEarn(mContext, R.string.card_title_get_retirement_pay, R.string.card_description_get_retirement_pay, 80 + v);
		case 15:
		case 16:
			// 일정금액
			return CardData.createPay(mContext, R.string.card_title_fishing, R.string.card_description_fishing, 30);
		case 17:
		case 18:
			// 25~34
			return CardData.createPay(mContext, R.string.card_title_breakdown_mycar, R.string.card_description_breakdown_mycar, 25 + v);
		case 19:
		case 20:
		case 21:
		case 22:
			// 20~38
			return CardData.createPay(mContext, R.string.card_title_caculate_taxes, R.string.card_description_caculate_taxes, 20 + v * 2);
		case 23:
		case 24:
		case 25:
			// Move cards use the target square's own description as card text, so the index in
			// items.get must match the mapIndex argument; with three slots this is the most common
			// move.
			return CardData.createMove(mContext, R.string.card_title_go_shopping, items.get(1).description, 1);
		case 26:
			return CardData.createMove(mContext, R.string.card_title_go_park, items.get(2).description, 2);
		case 27:
			return CardData.createMove(mContext, R.string.card_title_in_natural, items.get(3).description, 3);
		case 28:
			return CardData.createMove(mContext, R.string.card_title_dinner_together, items.get(5).description, 5);
		case 29:
			return CardData.createMove(mContext, R.string.card_title_enjoy_friday, items.get(6).description, 6);
		case 30:
			return CardData.createMove(mContext, R.string.card_title_go_shinchon, items.get(7).description, 7);
		case 31:
			return CardData.createMove(mContext, R.string.card_title_go_iteawon, items.get(9).description, 9);
		case 32:
			return CardData.createMove(mContext, R.string.card_title_go_gyunglidangil, items.get(10).description, 10);
		case 33:
			return CardData.createMove(mContext, R.string.card_title_go_shopping, items.get(11).description, 11);
		case 34:
			return CardData.createMove(mContext, R.string.card_title_go_namsan, items.get(13).description, 13);
		case 35:
			return CardData.createMove(mContext, R.string.card_title_go_blueriver, items.get(14).description, 14);
		case 36:
			return CardData.createMove(mContext, R.string.card_title_go_gyungbukgung, items.get(15).description, 15);
		case 37:
			return CardData.createMove(mContext, R.string.card_title_go_youngstreet, items.get(17).description, 17);
		case 38:
			return CardData.createMove(mContext, R.string.card_title_go_insadong, items.get(18).description, 18);
		case 39:
			return CardData.createMove(mContext, R.string.card_title_go_samchungdong, items.get(19).description, 19);
		case 40:
			return CardData.createMove(mContext, R.string.card_title_go_63, items.get(21).description, 21);
		case 41:
			return CardData.createMove(mContext, R.string.card_title_go_gangnam, items.get(22).description, 22);
		case 42:
			return CardData.createMove(mContext, R.string.card_title_go_taxesisland, items.get(23).description, 23);
		case 43:
		case 44:
			// 0 - START
			return CardData.createMove(mContext, R.string.card_title_go_start, items.get(0).description, 0);
		case 45:
		case 46:
			// Cases 45 to 49 target the non-city squares 8, 12 and 20 and use their own
			// description resources instead of the square's text.
			return CardData.createMove(mContext, R.string.card_title_called_from_company, R.string.card_description_called_from_company, 8);
		case 47:
		case 48:
			return CardData.createMove(mContext, R.string.trip_seoul, R.string.card_description_tour, 12);
		case 49:
			return CardData.createMove(mContext, R.string.collect_taxes, R.string.card_description_collect_taxes, 20);
		}
		// Reached only for a q with no case above, which would happen if CARD_N were raised past
		// 50 without new cases; it returns a fixed pay card of 5 built from literal strings.
		return CardData.createPay("Out of Length", "index에 문제가 있는것 같다..", 5);
	}
}
