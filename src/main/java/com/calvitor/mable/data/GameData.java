/*
 * Abstract base for board data: subclasses fill the board list and draw chance cards, using the
 * stored Context to load string resources, and createGameData picks the subclass.
 */
package com.calvitor.mable.data;

import android.content.Context;

import com.calvitor.mable.game.CardData;
import com.calvitor.mable.game.ItemData;

import java.util.ArrayList;

public abstract class GameData
{
	protected Context mContext;

	public GameData(Context context)
	{
		mContext = context;

	}

	// 현재는 dataType과 관계없이 항상 서울 맵 데이터를 리턴
	public static GameData createGameData(Context context, int dataType)
	{
		return new DataSeoul(context);
	}

	public abstract CardData getChanceCard(ArrayList<ItemData> items);
	public abstract void setMapItems(ArrayList<ItemData> items);
}
