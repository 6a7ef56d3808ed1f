/*
 * Stores one four-player board game, plus sound, zoom and version flags, in a single private
 * SharedPreferences file. Per-player and per-square values sit under a base key with the index
 * appended, so player 2's money lives under "KEY_PLAYER_MONEY2" and square 10's owner under
 * "KEY_CITY_OWNER10". initNewGame writes a starting state, saveInfo overwrites it during play, and
 * loadInfo copies it back into Player and ItemData objects the caller already owns. clearData only
 * raises the game-over flag. After that, loadInfo leaves those objects untouched and returns turn
 * 0, revive 1.
 */
package com.calvitor.mable.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.calvitor.mable.R;

import java.util.ArrayList;

public class SaveState {
	// 保存的文件名
	public final static String PREF_NAME = "SAVEDATA_MARBLE";
	// 回合
	public final static String KEY_TURN = "KEY_TURN";
	// 是否死亡回合
	public final static String KEY_REVIVE = "KEY_REVIVE";
	// 游戏是否结束
	public final static String KEY_GAMEOVER = "KEY_GAMEOVER";

	// 音乐状态
	public final static String KEY_SOUND_ON = "KEY_SOUND_ON";
	// 放大缩小状态
	public final static String KEY_ZOOM_ON = "KEY_ZOOM_ON";

	// 版本号
	public final static String KEY_GAME_VERSION = "KEY_GAME_VERSION";

	// 以下的键后面加上玩家或城市的index
	// 玩家金钱
	public final static String KEY_PLAYER_MONEY = "KEY_PLAYER_MONEY";
	// 玩家活着状态
	public final static String KEY_PLAYER_LIVE = "KEY_PLAYER_LIVE";
	// 玩家位置
	public final static String KEY_PLAYER_POSITION = "KEY_PLAYER_POSITION";
	// 玩家地图数量
	public final static String KEY_PLAYER_LAND = "KEY_PLAYER_LAND";
	// 玩家的建筑数量
	public final static String KEY_PLAYER_BUILDING = "KEY_PLAYER_BUILDING";
	// 玩家复活状态
	public final static String KEY_PLAYER_REVIVE = "KEY_PLAYER_REVIVE";
	// 玩家冻结状态
	public final static String KEY_PLAYER_FREEZE = "KEY_PLAYER_FREEZE";
	// 玩家购买敌方城市状态
	public final static String KEY_PLAYER_CANBUYCITY = "KEY_PLAYER_CANBUYCITY";
	// 玩家的名字
	public final static String KEY_PLAYER_NAME = "KEY_PLAYER_NAME";
	// 玩家的类型(是user还是com)
	public final static String KEY_PLAYER_TYPE_USER = "KEY_PLAYER_TYPE_USER";

	// 城市的拥有者
	public final static String KEY_CITY_OWNER = "KEY_CITY_OWNER";
	// 城市的建筑数量等级
	public final static String KEY_CITY_BUILDING = "KEY_CITY_BUILDING";

	/**
	 * Puts the turn, the game-over flag, all players and all squares into one editor and commits
	 * once, so they reach storage together; commit() writes synchronously on the calling thread.
	 */
	public static void saveInfo(Context mContext, int turn, boolean isGameOver,
			Player[] aPlayer, ArrayList<ItemData> aItemData) {
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		Editor editor = pref.edit();

		editor.putInt(KEY_TURN, turn);
		editor.putBoolean(KEY_GAMEOVER, isGameOver);

		savePlayerInfo(editor, aPlayer);
		saveCityInfo(editor, aItemData);

		editor.commit();
	}

	/**
	 * Always writes exactly four players, so aPlayer needs at least four non-null entries; a
	 * shorter array throws ArrayIndexOutOfBoundsException before saveInfo reaches its commit.
	 */
	private static void savePlayerInfo(Editor editor, Player[] aPlayer) {
		for (int iPlayer = 0; iPlayer < 4; iPlayer++) {
			editor.putString(KEY_PLAYER_NAME + iPlayer, aPlayer[iPlayer].name);
			editor.putInt(KEY_PLAYER_MONEY + iPlayer, aPlayer[iPlayer].money);
			editor.putBoolean(KEY_PLAYER_LIVE + iPlayer, aPlayer[iPlayer].live);
			editor.putInt(KEY_PLAYER_POSITION + iPlayer,
					aPlayer[iPlayer].position);
			editor.putInt(KEY_PLAYER_LAND + iPlayer, aPlayer[iPlayer].land);
			editor.putInt(KEY_PLAYER_BUILDING + iPlayer,
					aPlayer[iPlayer].building);
			editor.putBoolean(KEY_PLAYER_TYPE_USER + iPlayer,
					aPlayer[iPlayer].typeUser);
			editor.putInt(KEY_PLAYER_REVIVE + iPlayer, aPlayer[iPlayer].revive);
			editor.putInt(KEY_PLAYER_FREEZE + iPlayer, aPlayer[iPlayer].freeze);
			editor.putInt(KEY_PLAYER_CANBUYCITY + iPlayer,
					aPlayer[iPlayer].canBuyEnemyCity);
		}
	}

	/**
	 * Writes one owner and one level per list position; keys at or past the list size keep
	 * whatever was stored before.
	 */
	private static void saveCityInfo(Editor editor,
			ArrayList<ItemData> aItemData) {
		for (int iCity = 0; iCity < aItemData.size(); iCity++) {
			editor.putInt(KEY_CITY_OWNER + iCity, aItemData.get(iCity).owner);
			editor.putInt(KEY_CITY_BUILDING + iCity,
					aItemData.get(iCity).buildingLevel);
		}
	}

	/**
	 * Marks squares 0 to citySize-1 unowned (-1) with level 0, the same values loadCityInfo uses
	 * when a key is missing.
	 */
	private static void clearCityInfo(Editor editor, int citySize) {
		for (int iCity = 0; iCity < citySize; iCity++) {
			editor.putInt(KEY_CITY_OWNER + iCity, -1);
			editor.putInt(KEY_CITY_BUILDING + iCity, 0);
		}
	}

	/**
	 * Returns {turn, revive}. When no file exists yet, the game-over flag reads false, so the
	 * players are still filled in from the defaults in loadPlayerInfo.
	 */
	public static int[] loadInfo(Context mContext, Player[] aPlayer,
			ArrayList<ItemData> aItemData) {
		int iTurn = 0;
		int iRevive = 1;
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		boolean isGameOver = pref.getBoolean(KEY_GAMEOVER, false);

		if (!isGameOver) {
			iTurn = pref.getInt(KEY_TURN, 0);
			iRevive = pref.getInt(KEY_REVIVE, 1);
			loadPlayerInfo(pref, aPlayer);
			loadCityInfo(pref, aItemData);
		}

		return new int[] { iTurn, iRevive };
	}

	/**
	 * Each missing key yields a starting value: 200 money, alive, position 0, revive 1, and 0 for
	 * land, building, freeze and canBuyEnemyCity.
	 */
	private static void loadPlayerInfo(SharedPreferences pref, Player[] aPlayer) {
		for (int iPlayer = 0; iPlayer < 4; iPlayer++) {
			aPlayer[iPlayer].money = pref.getInt(KEY_PLAYER_MONEY + iPlayer,
					200);
			aPlayer[iPlayer].live = pref.getBoolean(KEY_PLAYER_LIVE + iPlayer,
					true);
			aPlayer[iPlayer].position = pref.getInt(KEY_PLAYER_POSITION
					+ iPlayer, 0);
			aPlayer[iPlayer].land = pref.getInt(KEY_PLAYER_LAND + iPlayer, 0);
			aPlayer[iPlayer].revive = pref.getInt(KEY_PLAYER_REVIVE + iPlayer,
					1);
			// Name and player type are restored only when a non-empty name was saved; otherwise
			// both keep the values already in the Player object.
			String name = pref.getString(KEY_PLAYER_NAME + iPlayer, "");
			if (name.length() > 0) {
				aPlayer[iPlayer].name = name;
				aPlayer[iPlayer].typeUser = pref.getBoolean(
						KEY_PLAYER_TYPE_USER + iPlayer, false);
			}
			aPlayer[iPlayer].building = pref.getInt(
					KEY_PLAYER_BUILDING + iPlayer, 0);
			aPlayer[iPlayer].freeze = pref
					.getInt(KEY_PLAYER_FREEZE + iPlayer, 0);
			aPlayer[iPlayer].canBuyEnemyCity = pref.getInt(
					KEY_PLAYER_CANBUYCITY + iPlayer, 0);
		}
	}

	private static void loadCityInfo(SharedPreferences pref,
			ArrayList<ItemData> aItemData) {
		for (int iCity = 0; iCity < aItemData.size(); iCity++) {
			// Unsaved squares come back unowned (-1) at level 0.
			aItemData.get(iCity).owner = pref.getInt(KEY_CITY_OWNER + iCity, -1);
			aItemData.get(iCity).buildingLevel = pref.getInt(KEY_CITY_BUILDING
					+ iCity, 0);
		}
	}

	/**
	 * Leaves every stored value in place and only sets the game-over flag, which makes the next
	 * loadInfo skip restoring.
	 */
	public static void clearData(Context mContext) {
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putBoolean(KEY_GAMEOVER, true);
		editor.commit();
	}

	/**
	 * Writes the running app version before comparing, so only the first call after the stored
	 * version changes returns false. On a first install the stored value is absent, and the
	 * comparison is made against "none".
	 */
	public static boolean checkVersion(Context mContext) {
		String appVersion = mContext.getString(R.string.app_version);
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		String version = pref.getString(KEY_GAME_VERSION, "none");

		Editor editor = pref.edit();
		editor.putString(KEY_GAME_VERSION, appVersion);
		editor.commit();

		return appVersion.equals(version);
	}

	/**
	 * Seat codes in aTypePlayer are 0 for an empty seat, 1 for a user and 2 for the computer; both
	 * arrays need at least four entries. Any other code leaves typeUser and live as the Player
	 * constructor set them.
	 */
	public static void initNewGame(Context mContext, int[] aTypePlayer,
			int[] aMoneyPlayer) {
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		Editor editor = pref.edit();

		editor.putInt(KEY_REVIVE, 1);
		editor.putBoolean(KEY_GAMEOVER, false);

		// 从第一个非空位的玩家开始
		int startTurn = 0;
		// startTurn counts leading empty seats, e.g. {0, 0, 1, 2} gives turn 2; with every seat
		// empty it equals the array length.
		for (int iCountPlay = 0, playCount = aTypePlayer.length; iCountPlay < playCount; iCountPlay++) {
			if (aTypePlayer[iCountPlay] == 0) {
				startTurn++;
			} else {
				break;
			}
		}

		editor.putInt(KEY_TURN, startTurn);

		// These Player objects exist only to be serialized; fields not set below are saved with
		// whatever the constructor gave them.
		Player[] players = new Player[4];
		for (int i = 0; i < 4; i++) {
			players[i] = new Player(mContext, i);

			players[i].money = aMoneyPlayer[i];

			switch (aTypePlayer[i]) {
			// rest
			case 0:
				players[i].typeUser = false;
				// An empty seat is saved as dead, so loadInfo restores it as not alive.
				players[i].live = false;
				break;

			// user
			case 1:
				players[i].typeUser = true;
				break;

			// com
			case 2:
				players[i].typeUser = false;
				break;
			}
		}

		savePlayerInfo(editor, players);
		// 24 equals CityListBox.getCount() for its 9 by 5 board.
		clearCityInfo(editor, 24);

		editor.commit();
	}

	public static void saveSoundState(Context mContext, boolean isSoundOn) {
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putBoolean(KEY_SOUND_ON, isSoundOn);
		editor.commit();
	}

	public static void saveZoomState(Context mContext, boolean isZoomOn) {
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putBoolean(KEY_ZOOM_ON, isZoomOn);
		editor.commit();
	}

	/**
	 * Sound and zoom both read as on until a value has been saved.
	 */
	public static boolean getSoundState(Context mContext) {
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		return pref.getBoolean(KEY_SOUND_ON, true);
	}

	public static boolean getZoomState(Context mContext) {
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		return pref.getBoolean(KEY_ZOOM_ON, true);
	}
}
