/*
 * Runs a four-player board game page on a 1000-unit layout grid. It builds the board, a player
 * panel, a message box, a dice button, four sprite tokens and one shared dialog, then drives play
 * through gameCallback, a tick-driven state machine whose return value is the wait before the next
 * tick. Each turn saves the game, ages event-card timers, takes either a trip destination or a
 * dice roll, walks the token square by square and then shows the landing square's effect in the
 * dialog. The dialog's dismiss handler moves the turn on: it applies purchases or chance cards,
 * checks for bankruptcy and calls nextTurn. Computer players act on timers, while users act
 * through the dice button, the dialog buttons and taps on the board, and every path shares step,
 * turn, dice and the movement fields.
 */
package com.calvitor.mable;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.calvitor.box.customview.BoxBinderActivity;
import com.calvitor.box.customview.BoxPage;
import com.calvitor.box.manager.MusicManager;
import com.calvitor.box.manager.TouchEventManager;
import com.calvitor.box.util.BoxUtil;
import com.calvitor.box.widget.Box;
import com.calvitor.box.widget.ButtonBox;
import com.calvitor.box.widget.DialogBox;
import com.calvitor.box.widget.ImageBox;
import com.calvitor.box.widget.SpriteBox;
import com.calvitor.box.widget.TextBox;
import com.calvitor.mable.data.GameData;
import com.calvitor.mable.game.CardData;
import com.calvitor.mable.game.ItemData;
import com.calvitor.mable.game.Player;
import com.calvitor.mable.game.SaveState;
import com.calvitor.mable.widget.CityListBox;
import com.calvitor.mable.widget.InfoBox;
import com.calvitor.mable.widget.PlayerInfoListBox;

public class GamePage extends BoxPage {

	public static final String TAG = "GamePage";
	
	// 대기 딜레이
	private static final long DELAY_NORMAL = 16;
	
	/**
	 * Wait between walking frames: each square takes COUNT_PLAYER_MOVING frames, so one square
	 * takes about 10 x 35 = 350 ms.
	 */
	private static final long DELAY_PLAYER_MOVING = 35;
	// 주사위 딜레이
	private static final long DELAY_DICING = 100;

	// 주사위 딜레이
	private static final long DELAY_DICING_END = 300;
	
	// 컴퓨터가 주사위를 굴리기 전 대기
	private static final long DELAY_WAIT_DICING = 250;
	
	/**
	 * Extra wait used by STEP_WAIT_EVENT_MSG while the event-end dialog is still open, before
	 * STEP_TRIP_MSG closes it.
	 */
	private static final long DELAY_DIALOG = 1200;
	
	// 다음 유저 턴까지 대기
	private static final long DELAY_WAIT_CITY = 3300;
	
	// 섬에 갇혔을 때, 상태정보를 보여줄 시간
	private static final long DELAY_WAIT_ISLAND = 700;

	/**
	 * Faces per die: Math.random() * 6 + 1 gives 1 to 6.
	 */
	private static final int DICE_MAX = 6;
	/**
	 * Number of random values flashed before the roll settles; at DELAY_DICING each, the roll
	 * shows for about one second.
	 */
	private static final int COUNT_DICING = 10;
	
	/**
	 * Frames per square in walkingPlayer; the token moves stepNow/10 of the distance each frame.
	 */
	private static final int COUNT_PLAYER_MOVING = 10;

	/**
	 * Default salary added in setPlayerPosition when a token wraps past the last square; a chance
	 * card can replace it in earning for 20 turns.
	 */
	private static final int EARNING = 30;

	/**
	 * Results of isBuyCity, checked in this order; setCityInfo turns them into the label of dialog
	 * button 0.
	 */
	private static final int CAN_NOT_BUY_CITY = 0;
	private static final int CAN_BUY_EMPTY_CITY = 1;
	private static final int CAN_UPGRADE_MY_CITY = 2;
	private static final int CAN_ACQUIRE_ENEMY_CITY = 3;

	/**
	 * Number of buyCity calls handleCity makes for a computer's choice; the same scale as the
	 * value askBuyCity returns.
	 */
	public static final int CHOICE_NOTHING = 0;
	public static final int CHOICE_BUY = 1;
	public static final int CHOICE_BUY_2 = 2;
	public static final int CHOICE_BUY_3 = 3;

	/**
	 * First frame of a row in the 4x4 player sprite sheet; adding movingPlayerMotionNow (0 to 3)
	 * picks the frame. STAND and WALK_DOWN are both frame 0.
	 */
	private static final int PLAYER_STATE_STAND = 0;
	
	private static final int PLAYER_STATE_WALK_DOWN = 0;
	private static final int PLAYER_STATE_WALK_LEFT = 4;
	private static final int PLAYER_STATE_WALK_RIGHT = 8;
	private static final int PLAYER_STATE_WALK_UP = 12;

	/**
	 * Values of step for the dice-and-move part of a turn, handled in gameCallback.
	 */
	private static final int STEP_WAIT_DICE = 0;
	private static final int STEP_DICING = 1;
	private static final int STEP_MOVE_PLAYER = 2;
	private static final int STEP_INIT_BEHAVIOR = 3;
	private static final int STEP_WAIT_BEHAVIOR = 4;

	/**
	 * Values of step for the start-of-turn part: CHECK_STATE is where nextTurn puts every new
	 * turn.
	 */
	private static final int STEP_CHECK_STATE = 10;
	private static final int STEP_WAIT_EVENT_MSG = 11;
	private static final int STEP_TRIP_MSG = 12;
	private static final int STEP_TRIP_SELECT_CITY = 13;

	/**
	 * When false, onInitLayout loads players, board and turn from SaveState.
	 */
	private boolean isNewGame = false;
	// 게임이 아직 진행중인가요?
	private boolean isGamePlay = true;

	/**
	 * Indexed by turn; aPlayerBox holds the token of the same player at the same index.
	 */
	private Player[] aPlayer = new Player[4];
	private SpriteBox[] aPlayerBox = new SpriteBox[4];
	/**
	 * Index 0 to 3 of the current player; nextTurn wraps it and skips dead players.
	 */
	private int turn = 0;

	private CityListBox mCityListBox;
	private InfoBox mInfoBox;
	private PlayerInfoListBox mPlayerBox;

	private ButtonBox btnDice;
	private ImageBox imgZoom;
	private ImageBox imgSound;

	// 현재 진행 단계
	private int step = STEP_CHECK_STATE;
	/**
	 * Squares to move this turn. During the roll it also holds the last value shown, which the
	 * next random value must differ from.
	 */
	private int dice = 0;
	// 현재 몇개를 보여주고 있나요?
	private int stepAnimation = 0;
	// 선택한 도시는 뭔가요?
	private int selectedCityPos = -1;

	/**
	 * Set by stateChance when a token lands on a chance square, and read by handleCity once that
	 * dialog is dismissed.
	 */
	private CardData nowCardData;
	// 구매 선택 (0 = 선택안함, 1~3 = 구매 횟수)
	private int userChoice = CHOICE_NOTHING;
	// 이동 애니메이션에 필요한 변수들.
	private int movingPlayerStepNow;
	/**
	 * Square the token is walking toward; the walk starts from the player's position and moves one
	 * square at a time.
	 */
	private int movingPlayerNowPos;
	/**
	 * Token's left/top pixel at the start of the current square, so each frame is placed from a
	 * fixed origin.
	 */
	private int movingPlayerX;
	private int movingPlayerY;
	/**
	 * Pixel distance from the current square to the next one, recomputed per square.
	 */
	private int movingPlayerStepX;
	private int movingPlayerStepY;
	/**
	 * Squares still to walk; the walk ends when it reaches 0 on a square boundary.
	 */
	private int movingPlayerRemain;
	/**
	 * Tick counter for the sprite frame; the frame moves on every fifth tick.
	 */
	private int playerMovingMotion = 0;

	// 이벤트 카드의 남은 턴
	private int remainDiscountBuilding = 0;
	/**
	 * Like remainDiscountBuilding, these count down once per turn in updateState, across all
	 * players' turns.
	 */
	private int remainDiscountAcquire = 0;
	private int remainChangeEarning = 0;
	/**
	 * Salary currently paid on wrapping past the start; updateState restores EARNING when
	 * remainChangeEarning runs out.
	 */
	private int earning = EARNING;

	/**
	 * One dialog reused for every message: button 0 buys, 1 revives, 2 closes. Each caller sets
	 * the title, text and button 0 visibility, and every dismissal runs onDismissEvent.
	 */
	private DialogBox dialogCity;
	private TextBox txtCityContent;

	/**
	 * Supplies the chance cards drawn in stateChance.
	 */
	private GameData gameData;

	private boolean isSound;
	private boolean isZoom;

	/**
	 * Players are created here, before onInitLayout, so the layout can hand them to the widgets
	 * and load a saved game into them.
	 */
	public GamePage(PageFunction pf, boolean isNewGame) {
		super(pf);

		this.isNewGame = isNewGame;

		gameData = GameData.createGameData(getContext(), 0);

		super.setFont(Typeface.createFromAsset(super.getContext().getAssets(), "SeoulNamsanM.ttf"));

		isSound = SaveState.getSoundState(getContext());
		isZoom = SaveState.getZoomState(getContext());
		
		for(int i=0;i< aPlayer.length;i++) {
			aPlayer[i] = new Player(getContext(), i);
		}
	}

	/**
	 * Lays out every box in 1000-unit page coordinates, sized from the board's cell size, then
	 * restores a saved game and places the tokens. It must run before the first gameCallback tick,
	 * which uses these boxes.
	 */
	@Override
	public void onInitLayout(BoxBinderActivity act, Rect rect) {
		
		// === 버튼 레이아웃 ===
		int marginX = BoxUtil.getMapSizeY(10);
		// Starts the board below the ad banner, whose height is mapped into layout units, plus a
		// 10-unit gap.
		int top = BoxUtil.getMapSizeY(act.getResources().getDimensionPixelSize(R.dimen.ad_top_height)) + BoxUtil.getMapSizeY(10);
		mCityListBox = new CityListBox(act, new Rect(marginX, top, 1000 - marginX, 1000 - marginX));
		mCityListBox.setOnItemClickEvent(onItemClickEvent_CityList);
		
		gameData.setMapItems(mCityListBox.getItems());

		int cityMapLeft = mCityListBox.getLeft();
		Rect cityRect = mCityListBox.getItemSize();

		// The player panel fills the inside of the square ring, from one cell in to four cells
		// across and down, less the margins, then it is shifted by the board's origin.
		Rect rPlayerInfo = new Rect(marginX + cityRect.width(), marginX + cityRect.height(), cityRect.width() * 4 - marginX,
				cityRect.height() * 4 - marginX);
		rPlayerInfo.offset(cityMapLeft, top);
		mPlayerBox = new PlayerInfoListBox(act, rPlayerInfo, BoxPage.getPaint());
		mPlayerBox.setPlayerInfo(aPlayer);
		mPlayerBox.initItems();

		
		// 모든 출력 메시지
		
		mInfoBox = new InfoBox(act, 
				new Rect(rPlayerInfo.right + marginX*2, rPlayerInfo.top, cityRect.width() * 8 - marginX, rPlayerInfo.bottom));
		mInfoBox.setPlayer(aPlayer);

		// 주사위 굴리기 버튼
		Rect rDice = new Rect(cityRect.width() * 9 / 2 + marginX, cityRect.height() * 3 + marginX * 1, cityRect.width() * 15 / 2 - marginX,
				cityRect.height() * 4 - marginX * 2);
		// The dice button spans from 4.5 to 7.5 cells across in the fourth row of cells inside the
		// ring, shifted by the board's origin like the player panel.
		rDice.offset(cityMapLeft, top);
		btnDice = new ButtonBox(act, rDice);
		btnDice.setText(R.string.rolling_dice);
		btnDice.setTextColor(Color.WHITE);
		btnDice.setBackgroundImage(R.drawable.btn_green_normal);
		btnDice.setBackgroundPressedImage(R.drawable.btn_green_pressed);
		btnDice.setTextSize(BoxUtil.getRealSizeY(rDice.width() / 5));
		btnDice.setOnClickEvent(onClickEvent_Dice);
		btnDice.setVisible(false);

		// 말
		int playerSize = cityRect.height() * 4 / 5;
		// A token is 4/5 of a cell tall and 4/9 as wide as it is tall; a 90-unit cell gives a 72 x
		// 32 token.
		Rect rPlayerBase = new Rect(0, 0, (playerSize * 4) / 9, playerSize);
		aPlayerBox[0] = new SpriteBox(act, rPlayerBase);
		aPlayerBox[1] = new SpriteBox(act, new Rect(rPlayerBase));
		aPlayerBox[2] = new SpriteBox(act, new Rect(rPlayerBase));
		aPlayerBox[3] = new SpriteBox(act, new Rect(rPlayerBase));

		// 16 frames match the 4 x 4 sheets added below.
		aPlayerBox[0].initCount(16);
		aPlayerBox[1].initCount(16);
		aPlayerBox[2].initCount(16);
		aPlayerBox[3].initCount(16);
		
		// Tokens ignore touch so taps reach the board squares under them.
		aPlayerBox[0].setIgnoreTouch(true);
		aPlayerBox[1].setIgnoreTouch(true);
		aPlayerBox[2].setIgnoreTouch(true);
		aPlayerBox[3].setIgnoreTouch(true);

		aPlayerBox[0].addTexture(4, 4, R.drawable.sprite_player00);
		aPlayerBox[1].addTexture(4, 4, R.drawable.sprite_player01);
		aPlayerBox[2].addTexture(4, 4, R.drawable.sprite_player02);
		aPlayerBox[3].addTexture(4, 4, R.drawable.sprite_player03);

		
		// 인수 / 건설 / 통행료 지불 알림 창 레이아웃 설정 시작
		int correctFontSize = BoxUtil.getRealSizeY(55);
		int fontSize = BoxUtil.getRealSizeY(40);
		int correctBtnSize = BoxUtil.getRealSizeY(50);
		dialogCity = new DialogBox(act, new Rect(0, 0, 400, 300));
		txtCityContent = new TextBox(act, new Rect(0, 0, 400 - 10, 300));
		txtCityContent.setTextSize(fontSize);
		dialogCity.setLayoutAlign(36);
		dialogCity.setBlockBackgroundTouch(true);
		dialogCity.addChildBox(txtCityContent);
		dialogCity.setBackgroundAlpha(60);
		dialogCity.getTitle().setTextSize(correctFontSize);

		dialogCity.setBackgroundImage(R.drawable.dialog_bg);
		dialogCity.getButton(0).setText(R.string.buy);
		dialogCity.getButton(0).setTextColor(Color.WHITE);
		dialogCity.getButton(0).setTextSize(correctBtnSize);
		dialogCity.getButton(0).setBackgroundImage(R.drawable.btn_green_normal);
		dialogCity.getButton(0).setBackgroundPressedImage(R.drawable.btn_green_pressed);
		dialogCity.getButton(0).setOnClickEvent(onClickEvent_Buy);

		dialogCity.getButton(1).setText(R.string.revive);
		dialogCity.getButton(1).setTextColor(Color.WHITE);
		dialogCity.getButton(1).setTextSize(correctBtnSize);
		dialogCity.getButton(1).setBackgroundImage(R.drawable.btn_yellow_normal);
		dialogCity.getButton(1).setBackgroundPressedImage(R.drawable.btn_yellow_pressed);
		dialogCity.getButton(1).setOnClickEvent(onClickEvent_REVIVE);

		dialogCity.getButton(2).setText(R.string.close);
		dialogCity.getButton(2).setTextColor(Color.WHITE);
		dialogCity.getButton(2).setTextSize(correctBtnSize);
		dialogCity.getButton(2).setBackgroundImage(R.drawable.btn_red_normal);
		dialogCity.getButton(2).setBackgroundPressedImage(R.drawable.btn_red_pressed);
		dialogCity.getButton(2).setOnClickEvent(onClickEvent_Cancel);
		// The close button stays visible in every dialog, so a user can always dismiss and let
		// onDismissEvent move the turn on.
		dialogCity.getButton(2).setVisible(true);

		dialogCity.setOnDismissEvent(onDismissEvent);
		// 인수 / 건설 / 통행료 지불 알림 창 레이아웃 설정 끝
		
		
		imgZoom = new ImageBox(act, new Rect(860, 10, 915, 100));
		if(isZoom) {
			imgZoom.setImage(R.drawable.zoom_on);
		}else {
			imgZoom.setImage(R.drawable.zoom_off);
		}
		imgZoom.setOnClickEvent(onClick_Zoom);

		imgSound = new ImageBox(act, new Rect(930, 10, 985, 100));
		if(isSound) {
			imgSound.setImage(R.drawable.sound_on);
		}else {
			imgSound.setImage(R.drawable.sound_off);
		}
		imgSound.setOnClickEvent(onClick_Sound);

		
		super.addBox(mCityListBox);
		super.addBox(mPlayerBox);
		super.addBox(mInfoBox);

		super.addBox(btnDice);
		super.addBox(aPlayerBox[3]);
		super.addBox(aPlayerBox[2]);
		super.addBox(aPlayerBox[1]);
		super.addBox(aPlayerBox[0]);
		super.addBox(dialogCity);
		super.addBox(imgZoom);
		super.addBox(imgSound);
		
		// Only data[0], the saved turn, is used. step is still STEP_CHECK_STATE, so the first tick
		// saves again and starts that player's turn.
		if (!isNewGame) {
			int[] data = SaveState.loadInfo(super.getContext(), aPlayer, mCityListBox.getItems());
			this.turn = data[0];
		}
		// Players who died in a saved game keep their tokens hidden.
		for (int i = 0; i < 4; i++) {
			aPlayerBox[i].setVisible(aPlayer[i].live);
		}
		// Places every token on its square after loading, so restored positions show at once.
		for (int i = 0; i < aPlayerBox.length; i++) {
			movePlayerLocation(i);
		}
	}

	/**
	 * Each tick runs one step of the turn state machine and returns one of the DELAY_ values as
	 * the wait before the next tick. Nothing advances while isGamePlay is false. A turn runs
	 * CHECK_STATE, maybe WAIT_EVENT_MSG, then TRIP_MSG, then either WAIT_DICE, DICING, MOVE_PLAYER,
	 * INIT_BEHAVIOR and WAIT_BEHAVIOR, or TRIP_SELECT_CITY straight into MOVE_PLAYER.
	 */
	@Override
	public long gameCallback() {

		// After the game ends nothing advances; only the dialog, the revive button and the
		// game-over page act.
		if(!isGamePlay) {
			return DELAY_NORMAL;
		}
		
		switch (step) {
		case STEP_WAIT_DICE:
			// A frozen player loses the turn: the info box shows the turns left, the count drops
			// by one, and nextTurn moves on after a short pause.
			if (0 < aPlayer[turn].freeze) {
				mInfoBox.setValue(aPlayer[turn].freeze);
				mInfoBox.setState(8);
				aPlayer[turn].freeze--;
				nextTurn();
				return DELAY_WAIT_ISLAND;
			}

			// 유저 턴
			if (isUser(turn)) {
				// A user's turn stays in STEP_WAIT_DICE and polls until onClickEvent_Dice moves
				// step to STEP_DICING.
				btnDice.setVisible(true);
				return DELAY_NORMAL;
			}
			// 컴퓨터 턴이면,
			else {
				// A computer rolls by itself after a short pause.
				stepAnimation = 0;
				step = STEP_DICING;
				return DELAY_WAIT_DICING;
			}
		case STEP_DICING: {
			// Hides the dice button and closes any dialog still open before the roll shows.
			btnDice.setVisible(false);
			dialogCity.dismiss();
			if (stepAnimation < COUNT_DICING) {
				int tempDice = 0;
				// Draws again until the value differs from the one shown last, so each frame
				// changes; after a 3 the next value is never 3.
				do {
					tempDice = (int) (Math.random() * DICE_MAX) + 1;
				} while (dice == tempDice);

				// For these landings the value is drawn once more with no further test.
				if(aPlayer[turn].position + tempDice == 8 || aPlayer[turn].position + tempDice == 20 || (aPlayer[turn].position == 8 && tempDice == 4)) {
					dice = (int) (Math.random() * DICE_MAX) + 1;
				}else {
					dice = tempDice;
				}
				mInfoBox.setValue(dice);
				mInfoBox.setState(1);
				stepAnimation++;
				return DELAY_DICING;
			}
			// After COUNT_DICING values the last one stands as the roll; it seeds the walk and
			// highlights the target square.
			stepAnimation = 0;
			movingPlayerRemain = dice;
			movingPlayerNowPos = aPlayer[turn].position;
			step = STEP_MOVE_PLAYER;
			mCityListBox.setItemEffect(aPlayer[turn].position + dice);
			selectedCityPos = -1;			
			return DELAY_DICING_END;
		}
		case STEP_MOVE_PLAYER:
			// walkingPlayer returns true while frames remain; false means the token stands on the
			// last square.
			if (walkingPlayer(turn)) {
				return DELAY_PLAYER_MOVING;
			}
			
			mCityListBox.clearItemEffect();
			super.zoomOut();
			// The model position changes only now, after the animation; setPlayerPosition wraps
			// it, pays the salary and snaps the token to its slot.
			setPlayerPosition(turn, dice);
			step = STEP_INIT_BEHAVIOR;
			return DELAY_NORMAL;
		case STEP_INIT_BEHAVIOR: {
			// Each branch shows the dialog. STEP_WAIT_BEHAVIOR then waits for that dialog to be
			// dismissed, and onDismissEvent applies the effect and moves the turn on.
			ItemData idTemp = mCityListBox.getItem(aPlayer[turn].position);

			switch (idTemp.type) {
			case CityListBox.CITYTYPE_START: // 출발지
				getEarning();
				break;
			case CityListBox.CITYTYPE_CITY: // 도시
				mInfoBox.setMapData(idTemp);
				mInfoBox.setState(3);

				// 통행료 징수
				payFee(turn);

				// Clears any earlier choice so handleCity never applies a stale purchase to this
				// square.
				userChoice = CHOICE_NOTHING;
				// 도시정보를 표시 하면서 버튼을 해당 타입에 맞춰주세요.
				setCityInfo(idTemp, true);
				dialogCity.show();

				break;
			case CityListBox.CITYTYPE_CHANCE: // 찬스
				mInfoBox.setState(2);
				// 카드 나오고 밑에 텍스트 나오게 해주세요.
				stateChance(turn);
				break;
			case CityListBox.CITYTYPE_ISLAND: // 섬
				mInfoBox.setState(6);
				// 3턴 동안 갇혀 있는 상태가 되어요. ㅠㅠ
				sleepInIsland(turn);
				break;
			case CityListBox.CITYTYPE_TRIP: // 여행
				mInfoBox.setState(5);
				goTrip();
				break;
			case CityListBox.CITYTYPE_FEE: // 세금
				mInfoBox.setState(4);
				// 정부에서 세금을 뜯어갑니다....
				stealedByGov(turn);
				break;
			}
			// A user's dialog stays until they close it. A computer gets DELAY_WAIT_CITY to show
			// the dialog before STEP_WAIT_BEHAVIOR closes it.
			step = STEP_WAIT_BEHAVIOR;
			if (isUser(turn)) {
				return DELAY_NORMAL;
			} else {
				return DELAY_WAIT_CITY;
			}
		}
		case STEP_WAIT_BEHAVIOR:
			// For a computer, this dismissal fires onDismissEvent, which runs handleCity and
			// nextTurn; for a user the step waits for their own dismissal.
			if (!isUser(turn)) {
				dialogCity.dismiss();
			}
			return DELAY_NORMAL;

		// Runs once at the start of every turn, because nextTurn sets step to it. The game is
		// saved here with the new turn.
		case STEP_CHECK_STATE:
			// Saves with the turn that is about to play and a flag set once the game is over.
			SaveState.saveInfo(super.getContext(), turn, !isGamePlay, aPlayer, mCityListBox.getItems());
			mPlayerBox.setTurn(turn);
			// updateState returns true when an event ended and its dialog is showing, which gets
			// one short wait.
			if (updateState()) {
				step = STEP_WAIT_EVENT_MSG;
				return DELAY_WAIT_ISLAND;
			} else {
				step = STEP_TRIP_MSG;
				return DELAY_NORMAL;
			}
		case STEP_WAIT_EVENT_MSG:
			// Gives an open event-end dialog DELAY_DIALOG longer before STEP_TRIP_MSG closes it.
			// That dismissal does not run handleCity, because step is no longer
			// STEP_WAIT_BEHAVIOR.
			step = STEP_TRIP_MSG;
			// 이벤트 메시지를 보여 주고 있다면,.
			if (dialogCity.getVisible()) {
				return DELAY_DIALOG;
			}else {
				return DELAY_NORMAL;				
			}
		case STEP_TRIP_MSG:
			// 버튼 다시 원상복귀 해주시고,.
			dialogCity.dismiss();

			// This is where the player ended last turn. Landing on a trip square
			// therefore lets the player choose a destination at the start of the next turn instead
			// of rolling.
			ItemData idTemp = mCityListBox.getItem(aPlayer[turn].position);
			// 현재 위치가 여행지면 메시지를 보여주면서 이동할 지역을 결정하도록.
			if (idTemp.type == CityListBox.CITYTYPE_TRIP) {
				mInfoBox.setState(10);
				
				dialogCity.getTitle().setText(R.string.trip_seoul);
				// Only the close button is shown: the destination is chosen by tapping a square,
				// not through the dialog.
				dialogCity.getButton(0).setVisible(false);
				txtCityContent.setText(R.string.select_city);
				dialogCity.show();
				// 여기서 각 위치를 빛내줘야해요
				mCityListBox.setTripEffect();
				// Users choose through onItemClickEvent_CityList; computers choose on the next
				// tick through getDiceForGoingTrip.
				step = STEP_TRIP_SELECT_CITY;
				return DELAY_WAIT_ISLAND;
			} else {
				step = STEP_WAIT_DICE;
				return DELAY_NORMAL;
			}
		case STEP_TRIP_SELECT_CITY: {
			// 사용자는 직접 선택할 때까지 기다린다.
			if (isUser(turn)) {
				// Polls until the user's tap sets step to STEP_MOVE_PLAYER.
				return DELAY_NORMAL;
			}
			dialogCity.dismiss();
			stepAnimation = 0;
			// The computer's distance goes straight into the walk; no dice are rolled on a trip.
			dice = getDiceForGoingTrip(turn);
			movingPlayerRemain = dice;
			movingPlayerNowPos = aPlayer[turn].position;
			mCityListBox.clearItemEffect();
			mCityListBox.setItemEffect(aPlayer[turn].position + dice);
			step = STEP_MOVE_PLAYER;
			return DELAY_NORMAL;
		}
		default:
			return DELAY_NORMAL;
		}
	}

	/**
	 * Counts each active event timer down by one at the start of each turn. A timer that hits zero
	 * adds its end message, and the salary timer also restores EARNING. The messages are joined
	 * into one dialog, and the method returns true only when it shows one. For example, a salary
	 * card sets 20, so the 20th turn start afterwards resets earning to 30.
	 */
	private boolean updateState() {
		String strMsg = "";
		// 건물 할인 턴차감.
		if (remainDiscountBuilding > 0) {
			remainDiscountBuilding--;
			if (remainDiscountBuilding == 0) {
				strMsg += super.getResources().getString(R.string.event_end_discount_building) + "\n\n";
			}
		}
		if (remainDiscountAcquire > 0) {
			remainDiscountAcquire--;
			if (remainDiscountAcquire == 0) {
				strMsg += super.getResources().getString(R.string.event_end_discount_acquire) + "\n\n";
			}
		}
		if (remainChangeEarning > 0) {
			remainChangeEarning--;
			if (remainChangeEarning == 0) {
				strMsg += super.getResources().getString(R.string.event_end_change_earning) + "\n\n";
				earning = EARNING;
			}
		}

		if (strMsg.length() > 0) {
			dialogCity.getTitle().setText(R.string.finish_event);
			txtCityContent.setText(strMsg);
			dialogCity.getButton(0).setVisible(false);
			dialogCity.show();
			return true;
		}
		return false;
	}

	// 말 걸어다니는 애니메이션
	int movingPlayerMotionStand;
	/**
	 * Current animation frame within the direction row, 0 to 3.
	 */
	int movingPlayerMotionNow = 0;

	/**
	 * Runs one animation tick and returns false only once the walk is finished. When
	 * movingPlayerStepNow is 0, a new square starts: it sets the direction, the start pixel and
	 * the step vector, or ends the walk when no squares remain. Other ticks only advance the
	 * frame. Each call then places the token at stepNow/10 of the way. For a roll of 2, this gives
	 * 10 frames per square, 20 frames in all, and a 21st call that returns false.
	 */
	private boolean walkingPlayer(int turn) {
		// 시작이면,.
		if (movingPlayerStepNow == 0) {
			if (movingPlayerRemain == 0) {
				aPlayerBox[turn].setSpritePos(PLAYER_STATE_STAND);
				playerMovingMotion = 0;
				movingPlayerMotionNow = 0;
				
				return false;
			}

			Rect rNow = mCityListBox.getItemMapRect(movingPlayerNowPos);

			// Wraps past the last square to square 0, so the walk loops around the board.
			int tempNext = movingPlayerNowPos + 1;
			if (tempNext >= mCityListBox.getCount()) {
				tempNext -= mCityListBox.getCount();
			}

			Rect rTarget = mCityListBox.getItemMapRect(tempNext);

			// The offset between the screen rects of neighbouring squares picks the direction:
			// horizontal movement wins, and zero horizontal movement with zero or negative
			// vertical movement counts as up.
			movingPlayerStepX = rTarget.left - rNow.left;
			movingPlayerStepY = rTarget.top - rNow.top;

			movingPlayerNowPos = tempNext;

			// Starts from the token's real position rather than the square's rect, so the
			// per-player offset from movePlayerLocation is kept during the walk.
			movingPlayerX = aPlayerBox[turn].getLeft();
			movingPlayerY = aPlayerBox[turn].getTop();

			if (movingPlayerStepX > 0) {
				// 오른쪽으로 가는 중...
				movingPlayerMotionStand = PLAYER_STATE_WALK_RIGHT;
				aPlayerBox[turn].setSpritePos(PLAYER_STATE_WALK_RIGHT);
			} else if (movingPlayerStepX < 0) {
				// 왼쪽으로 가는 중...
				movingPlayerMotionStand = PLAYER_STATE_WALK_LEFT;
				aPlayerBox[turn].setSpritePos(PLAYER_STATE_WALK_LEFT);
			} else {
				if (movingPlayerStepY > 0) {
					// 아래로 가는 중...
					movingPlayerMotionStand = PLAYER_STATE_WALK_DOWN;
					aPlayerBox[turn].setSpritePos(PLAYER_STATE_WALK_DOWN);
				} else {
					// 위로 가는 중...
					movingPlayerMotionStand = PLAYER_STATE_WALK_UP;
					aPlayerBox[turn].setSpritePos(PLAYER_STATE_WALK_UP);
				}
			}

			movingPlayerStepNow = 1;

		} else {
			// The frame moves on every fifth tick (playerMovingMotion counts 0 to 4) and cycles
			// through 0 to 3.
			if (playerMovingMotion > 3) {
				playerMovingMotion = 0;
				movingPlayerMotionNow++;
				if (movingPlayerMotionNow > 3) {
					movingPlayerMotionNow = 0;
				}
			} else {
				playerMovingMotion++;
			}
		}

		// With zoom on, the view follows the walking token each frame; STEP_MOVE_PLAYER zooms out
		// once the walk ends.
		if(isZoom) {
			super.zoomIn(aPlayerBox[turn]);			
		}
		aPlayerBox[turn].setSpritePos(movingPlayerMotionStand + movingPlayerMotionNow);
		// Linear steps with integer division: a 90-pixel step at frame 3 gives 90 * 3 / 10 = 27
		// pixels.
		int newTop = movingPlayerY + (movingPlayerStepY * movingPlayerStepNow / COUNT_PLAYER_MOVING);
		int newLeft = movingPlayerX + (movingPlayerStepX * movingPlayerStepNow / COUNT_PLAYER_MOVING);
		aPlayerBox[turn].moveLocation(newLeft, newTop);

		movingPlayerStepNow++;
		// After the tenth frame the square is done; the next call begins the next square or ends
		// the walk.
		if (movingPlayerStepNow > COUNT_PLAYER_MOVING) {
			movingPlayerStepNow = 0;
			movingPlayerRemain--;
		}
		return true;
	}

	/**
	 * Wraps only once, so diceCount must be below the square count. Any wrap, including landing
	 * exactly on square 0, pays the salary. With 20 squares, 18 + 5 = 23 becomes 3 and adds
	 * earning.
	 */
	private void setPlayerPosition(int turn, int diceCount) {
		aPlayer[turn].position += diceCount;
		if (aPlayer[turn].position >= mCityListBox.getCount()) {
			aPlayer[turn].position -= mCityListBox.getCount();
			aPlayer[turn].dayOfEarning();
			aPlayer[turn].money += earning;
			mInfoBox.setValue(earning);
			mInfoBox.setState(7);
			mPlayerBox.notifyDataChanged();
		}
		movePlayerLocation(turn);
	}

	/**
	 * Puts the token in its slot on its square: it is centred vertically and shifted horizontally
	 * by player index so four tokens can share a square. With a 100-wide square and a 32-wide
	 * token, the shifts are -12, 11, 34 and 57. The board's left and top are added because square
	 * rects are relative to the board.
	 */
	private void movePlayerLocation(int turn) {
		Rect rMap = mCityListBox.getItemMapRect(aPlayer[turn].position);

		int marginX = (rMap.width() * 5 / 4 - aPlayerBox[turn].getWidth()) * turn / 4 - rMap.width() / 8 + mCityListBox.getLeft();
		int marginY = (rMap.height() - aPlayerBox[turn].getHeight()) / 2 + mCityListBox.getTop();

		aPlayerBox[turn].moveLocation(rMap.left + marginX, rMap.top + marginY);
	}

	/**
	 * Moves to the next live player and restarts the turn at STEP_CHECK_STATE. The recursion skips
	 * dead players and needs at least one live player to stop.
	 */
	private void nextTurn() {
		stepAnimation = 0;
		turn++;
		step = STEP_CHECK_STATE;
		if (turn > 3) {
			turn = 0;
		}
		if(!aPlayer[turn].live) {
			nextTurn();
		}
	}

	/**
	 * 인수/건설 메시지 선택시,
	 * 
	 * 랜드에 따라서 
	 * - 인수 =(도시정보, 인수가능 텍스트)
	 * - 건설 = (건설 정보)
	 */
	private void setCityInfo(ItemData id, boolean isEnteredCity) {
		// The body text comes from the item, worded for the current player, so it can differ by
		// owner and viewer.
		dialogCity.getTitle().setText(id.name);

		txtCityContent.setText(id.getCityInfo(super.getContext(), turn, aPlayer));

		// 컴퓨터 턴이면,
		if (!isUser(turn)) {
			// Computers never get a buy button; their purchases are chosen in handleCity.
			dialogCity.getButton(0).setVisible(false);
		}
		// 사람 턴이면,
		else {
			// With isEnteredCity false, only the information is shown, and no purchase is offered.
			int canBuy = isEnteredCity ? isBuyCity(id, turn) : CAN_NOT_BUY_CITY;
			
			switch (canBuy) {
			case CAN_BUY_EMPTY_CITY:
				dialogCity.getButton(0).setText(R.string.buy_land);
				dialogCity.getButton(0).setVisible(true);
				break;
			case CAN_UPGRADE_MY_CITY:
				dialogCity.getButton(0).setText(R.string.build_building);
				dialogCity.getButton(0).setVisible(true);
				break;
			case CAN_ACQUIRE_ENEMY_CITY:
				dialogCity.getButton(0).setText(R.string.acquire);
				dialogCity.getButton(0).setVisible(true);
				break;
			default:
				dialogCity.getButton(0).setVisible(false);
				break;
			}
		}
	}

	/**
	 * turn유저가 cityItem에 대해서 어떤 매매를 할 수 있는지 반환
	 * 
	 *  랜드 유무에 따라서 => buyCity
	 */
	private int isBuyCity(ItemData cityItem, int player) {
		// 내 차례임. 빈 땅 적혀있는거 들어 왔음.
		if (cityItem.owner == -1 && aPlayer[turn].money >= cityItem.costLand) {
			// An unowned square is offered for sale only when the player can pay its land cost.
			return CAN_BUY_EMPTY_CITY;
		}
		// The player's own square can be built on while it has fewer than 3 building levels and
		// the building cost is affordable.
		if (cityItem.owner == turn && aPlayer[turn].money >= cityItem.costBuilding && cityItem.buildingLevel < 3) {
			return CAN_UPGRADE_MY_CITY;
		}
		// Another player's square can be taken only at its full getCost() and while the player has
		// acquisitions left in canBuyEnemyCity.
		if (cityItem.owner != turn && cityItem.owner != -1 && (aPlayer[player].money >= cityItem.getCost() && aPlayer[player].canBuyEnemyCity > 0)) {
			return CAN_ACQUIRE_ENEMY_CITY;
		}
		return CAN_NOT_BUY_CITY;
		
	}

	/**
	 * 빌딩 = costBuilding
	 * 
	 * 구매/인수 = getCost()
	 * 
	 * buy로 인한 액션 - 상대 골드 상승 - 나의 골드 감소 - 건물수, 랜드수 감소 || 증가 - UI 변경
	 */
	private void buyCity(int player) {
		// Building costs costBuilding, while buying or acquiring costs getCost(). Nothing is
		// charged unless money covers the cost, the same test isBuyCity offers the purchase on.
		ItemData cityItem = mCityListBox.getItem(aPlayer[player].position);
		// The cost is fixed before ownership changes, so an acquisition charges the price of the
		// square as it stands.
		int cost;
		// 건설...
		if (player == cityItem.owner) {
			cost = cityItem.costBuilding;
		} 
		// 구매...
		else {
			cost = cityItem.getCost();
		}

		if (aPlayer[player].money >= cost) {
			aPlayer[player].money -= cost;
			// 빈 땅
			if (cityItem.owner == -1) {
				// An empty square simply becomes the buyer's.
				aPlayer[player].land++;
				cityItem.owner = player;
			}
			// 땅 발전 시킴.
			else if (cityItem.owner == player) {
				// Each call adds one building level; three CHOICE_BUY_3 calls on the player's own
				// square add three levels if money lasts.
				cityItem.buildingLevel++;
				aPlayer[player].building++;
			}
			// 빼앗음.
			else {
				// The former owner is paid getCost() and loses the land and its building count.
				// The buyer gains both and uses up one acquisition. The building level stays on
				// the square.
				aPlayer[cityItem.owner].money += cityItem.getCost();
				aPlayer[cityItem.owner].land--;
				aPlayer[cityItem.owner].building -= cityItem.buildingLevel;

				aPlayer[player].canBuyEnemyCity--;
				aPlayer[player].land++;
				aPlayer[player].building += cityItem.buildingLevel;
				cityItem.owner = player;
			}
			// Refreshes the player panel so money, land and building counts show.
			mPlayerBox.notifyDataChanged();
		}
	}

	/**
	 * 통행료를내자
	 * 
	 * 소유한 사람이 있다면, 통행료를 소유자에게 내준다.
	 */
	private void payFee(int player) {
		// The fee is moved even if it drives the payer's money below zero; checkPlayer catches
		// that when the dialog is dismissed.
		ItemData cityItem = mCityListBox.getItem(aPlayer[player].position);
		if (cityItem.owner != -1 && cityItem.owner != player) {
			aPlayer[player].money -= cityItem.getFee();
			aPlayer[cityItem.owner].money += cityItem.getFee();
		}
	}

	/**
	 * 컴퓨터 일때와 사람일때 , 
	 * 건설 / 구매 / 인수 / 찬스 카드 등을 처리합니다.
	 */
	private void handleCity() {
		// Called only from onDismissEvent while step is STEP_WAIT_BEHAVIOR. A user's purchases are
		// already made in onClickEvent_Buy, which leaves userChoice at CHOICE_NOTHING, so here the
		// city case only buys for computers. Chance cards apply for every player.
		ItemData idTemp = mCityListBox.getItem(aPlayer[turn].position);
		switch (idTemp.type) {
		case CityListBox.CITYTYPE_CITY: { // 도시
			if (!isUser(turn)) {
				int canBuy = isBuyCity(idTemp, turn);
				if (canBuy == CAN_BUY_EMPTY_CITY || canBuy == CAN_UPGRADE_MY_CITY || canBuy == CAN_ACQUIRE_ENEMY_CITY) {
					boolean isUpgrade = (turn == idTemp.owner);
					// The computer's Player decides how many purchases to make from the cost and
					// whether the square is its own.
					userChoice = aPlayer[turn].askBuyCity(idTemp.getCost(), isUpgrade);
				}
			}			
			// Each buyCity call checks money again, so on an empty square CHOICE_BUY_2 buys the
			// land and then builds one level, because the buyer owns it by then.
			switch (userChoice) {
			case CHOICE_BUY:
				buyCity(turn);
				break;
			case CHOICE_BUY_2:
				buyCity(turn);
				buyCity(turn);
				break;
			case CHOICE_BUY_3:
				buyCity(turn);
				buyCity(turn);
				buyCity(turn);
				break;
			}
			break;
		}
		case CityListBox.CITYTYPE_CHANCE: { // 찬스
			switch (nowCardData.type) {
			case CardData.CARDTYPE_PAY: // 돈 감소
				aPlayer[turn].money -= nowCardData.money;
				break;
			case CardData.CARDTYPE_EARN: // 돈 증가
				aPlayer[turn].money += nowCardData.money;
				break;
			case CardData.CARDTYPE_MOVE: // 이동
				// Moves forward to the card's square, wrapping past the start if needed. step
				// becomes STEP_MOVE_PLAYER, so onDismissEvent skips nextTurn, and the new square's
				// effect runs after the walk.
				dice = getDiceCount(aPlayer[turn].position, nowCardData.location);
				movingPlayerRemain = dice;
				movingPlayerNowPos = aPlayer[turn].position;
				mCityListBox.setItemEffect(aPlayer[turn].position + dice);
				step = STEP_MOVE_PLAYER;
				break;
			case CardData.CARDTYPE_DESTROY_BUILDING: // 건물 철거
				// Clears every building level on the named square and takes them off its owner's
				// count; an unowned square is left as it is.
				ItemData idDestroy = mCityListBox.getItem(nowCardData.location);
				if (idDestroy.owner >= 0) {
					aPlayer[idDestroy.owner].building -= idDestroy.buildingLevel;
					idDestroy.buildingLevel = 0;
				}
				break;
			case CardData.CARDTYPE_DISCOUNT_BUILDING: // 건설 할인
				// Lasts 10 turn starts, counted by updateState across all players.
				remainDiscountBuilding = 10;
				break;
			case CardData.CARDTYPE_DISCOUNT_ACQUIRE: // 인수 할인
				remainDiscountAcquire = 10;
				break;
			case CardData.CARDTYPE_CHANGE_EARNING: // 월급 변경
				// The new salary holds for 20 turn starts before updateState restores EARNING.
				remainChangeEarning = 20;
				earning = nowCardData.money;
				break;
			}
			mPlayerBox.notifyDataChanged();
			break;
		}
		}
	}

	/**
	 * 컴퓨터가 여행목적지를 알려주는 인공지능
	 */
	private int getDiceForGoingTrip(int player) {
		// Scores every square for the computer and returns the distance to the best one. The
		// highest score wins, and ties keep the earliest square; if no score is above 0, square 0
		// is chosen. An own square still worth building on scores (money - 100) + (30 + i) * 5. An
		// affordable empty square scores (money - 50) + 2i, so with 200 money, empty square 10
		// scores 150 + 20 = 170. Fixed small scores rank the rest.
		int maxScore = 0;
		int selectedMaxLocation = 0;
		for (int i = 0; i < mCityListBox.getCount(); i++) {
			ItemData id = mCityListBox.getItem(i);

			int score = 0;
			switch (id.type) {
			case CityListBox.CITYTYPE_START: // 출발지
				score = 9;
				break;
			case CityListBox.CITYTYPE_CITY: // 도시
				if (id.owner == player) {
					int building = id.buildingLevel;
					int askResult = 0;
					if (building < 3) {
						askResult = aPlayer[player].askBuyCity(id.getCost(), true);
						score = (aPlayer[player].money - 100) + (30 + i) * 5;
					}
					
					// A maxed-out square, or one the player declines to build on (askBuyCity below
					// CHOICE_BUY), falls back to a low fixed score.
					if(building >= 3 || askResult < CHOICE_BUY) {
						score = 7;						
					}
				} else if (id.owner == -1 && (id.getCost() < (aPlayer[player].money - 50))) {
					score = (aPlayer[player].money - 50) + i * 2;
				} else {
					score = 3;
				}
				break;
			case CityListBox.CITYTYPE_CHANCE: // 찬스
				score = 5;
				break;
			case CityListBox.CITYTYPE_ISLAND: // 섬
				// Rises with land and buildings and falls with cash: with 4 lands, 1 building and
				// 100 money, the score is 20 + 40 - 100 = -40, which is never picked.
				score = aPlayer[player].land * 5 + aPlayer[player].building * 40 - aPlayer[player].money;
				break;
			case CityListBox.CITYTYPE_FEE: // 세금
				score = 1;
				break;
			default:
				break;
			}

			if (maxScore < score) {
				selectedMaxLocation = i;
				maxScore = score;
			}
		}
		// 해당하는 주사위 수.
		return getDiceCount(aPlayer[player].position, selectedMaxLocation);
	}

	/**
	 * Forward distance around the loop. With 32 squares, going from 30 to 2 gives -28 + 32 = 4;
	 * the same square gives 0, and the walk then ends at once.
	 */
	private int getDiceCount(int posStart, int posTarget) {
		int diceCount = posTarget - posStart;
		if (diceCount < 0) {
			diceCount += mCityListBox.getCount();
		}
		return diceCount;
	}

	/**
	 * 찬스 나왔습니다.
	 * TITILE - 찬스 
	 * DESCRITION - 카드 설명
	 */
	private void stateChance(int player) {
		// Only draws and shows the card; its effect is applied by handleCity once this dialog is
		// dismissed.
		nowCardData = gameData.getChanceCard(mCityListBox.getItems());
		dialogCity.getTitle().setText(mCityListBox.writeCity(nowCardData.title));
		txtCityContent.setText(mCityListBox.writeCity(nowCardData.getDescription(super.getContext())));

		dialogCity.getButton(0).setVisible(false);
		dialogCity.show();
	}

	/**
	 * 정부 세금 징수.
	 * TITLE - 정부세금
	 * MESSAGE 
	 * - 땅수 X10원씩, 건물수 X5원씩
	 * 
	 * <code>private void stealedByGov(int player)</code>
	 */
	private void stealedByGov(int player) {
		// The Player computes and deducts the tax and returns the total shown at the end of the
		// message.
		int taxes = aPlayer[player].stealedByGov();
		dialogCity.getTitle().setText(R.string.collect_taxes);

		txtCityContent.setText(super.getResources().getString(R.string.taxes_per_land) + "  : 10"
				+ super.getResources().getString(R.string.won) + "\n"
				+ super.getResources().getString(R.string.taxes_per_building) + "  : 5"
				+ super.getResources().getString(R.string.won) + "\n"
				+ super.getResources().getString(R.string.total_taxes) + "  : " + taxes
				+ super.getResources().getString(R.string.won));

		dialogCity.getButton(0).setVisible(false);
		dialogCity.show();
	}

	/**
	 * 섬에 갇힌 상태가 된다.
	 * MESSAGE - 3턴동안 움직이지 못해요.
	 * 
	 * private void sleepInIsland(int player)
	 */
	private void sleepInIsland(int player) {
		// Only the Player's own island state is changed here; the turns are skipped by the freeze
		// check in STEP_WAIT_DICE.
		aPlayer[player].sleepInIsland();

		dialogCity.getButton(0).setVisible(false);
		dialogCity.getTitle().setText(R.string.night_work);
		txtCityContent.setText(R.string.wait_during_3turn);

		dialogCity.show();
	}

	/**
	 * 서울역입니다. 다음에 가고 싶은 곳이 있으면, 거기로 데려가 줍니다.
	 * TITLE - 서울역 
	 * DESCRITION - 다음턴의 주사위 수 대신 어디든지 갈수 있습니다. 
	 * 
	 * 다음턴은, 해당하는 곳으로 갑니다.
	 * 
	 * private void goTrip()
	 */
	private void goTrip() {
		// Only announces the trip; the destination is picked at the start of this player's next
		// turn, in STEP_TRIP_MSG.
		dialogCity.getButton(0).setVisible(false);
		dialogCity.getTitle().setText(R.string.trip_seoul);
		txtCityContent.setText(R.string.go_anywhere_nextturn);

		dialogCity.show();
	}

	/**
	 * 출발지에 들어오면 월급 안내를 보여준다.
	 * 
	 * void getEarning()
	 */
	private void getEarning() {
		// Only the message: the salary itself was added in setPlayerPosition when the position
		// wrapped. "#1" in the text is replaced by the current earning.
		dialogCity.getButton(0).setVisible(false);
		dialogCity.getTitle().setText(R.string.start);
		txtCityContent.setText(super.getResources().getString(R.string.get_salary).replace("#1", earning + ""));
		dialogCity.show();
	}

	/**
	 * 파산 check!
	 */
	private boolean checkPlayer(int player) {
		// Acts only the first time a live player's money falls below zero. It kills the player,
		// hides the token and counts the survivors, ending the game when one or none remain. The
		// return value tells onDismissEvent whether it may move the turn on: a user's defeat
		// returns false, because the defeat dialog's own dismissal does that through isDefeatMsg.
		if(aPlayer[player].live && aPlayer[player].money < 0) {
			aPlayer[player].die();
			aPlayerBox[player].setVisible(false);
			
			dialogCity.getButton(0).setVisible(false);

			int countLivePlayer = 0;
			for(int i=0;i<aPlayer.length;i++) {
				if(aPlayer[i].live) {
					countLivePlayer++;
				}
			}
			if(countLivePlayer <= 1) {
				isGamePlay = false;
			}
			// A user with revives left gets the revive button; the next dismissal, revived or not,
			// passes the turn.
			if(isUser(turn) && aPlayer[turn].revive > 0) {
				isDefeatMsg = true;
				dialogCity.getTitle().setText(R.string.defeat);
				txtCityContent.setText(R.string.defeat_you_can_revive_by_ad);
				dialogCity.getButton(1).setVisible(true);
				dialogCity.show();
				return false;
			}else if(isUser(turn)){
				isDefeatMsg = true;
				dialogCity.getTitle().setText(R.string.defeat);
				txtCityContent.setText(R.string.defeat_game);
				dialogCity.show();
				SaveState.clearData(getContext());
				return false;
			}else if(!isUser(turn) && !isGamePlay){ // 끝난 게임이다. 승리.
				dialogCity.getTitle().setText(R.string.victory);
				txtCityContent.setText(R.string.victory_game);
				dialogCity.show();
				SaveState.clearData(getContext());
				mCityListBox.recoveryMap(player);
				return true;
			}
			// 컴퓨터가 한명 파산
			if(isGamePlay) {
				dialogCity.getTitle().setText(R.string.bankrupt);
				txtCityContent.setText(aPlayer[player].name + " " + super.getResources().getString(R.string.bankrupt_player));
				dialogCity.show();
				
				mCityListBox.recoveryMap(player);
				return true;
			}
		}
		// A player who is still solvent lets the turn move on.
		return true;
	}
	
	/**
	 * Set while a defeat dialog is open; its dismissal skips handleCity and checkPlayer and only
	 * passes the turn.
	 */
	private boolean isDefeatMsg = false;

	//
	// 이벤트 
	//
	
	private TouchEventManager.OnClickEvent onClickEvent_Dice = new TouchEventManager.OnClickEvent() {
		@Override
		public void onClick(Box box) {
			// Taps are ignored outside the user's own STEP_WAIT_DICE, so a second tap during the
			// roll does not restart it.
			if (step == STEP_WAIT_DICE && isUser(turn)) {
				stepAnimation = 0;
				step = STEP_DICING;
			}
		}
	};
	
	private TouchEventManager.OnClickEvent onClickEvent_REVIVE = new TouchEventManager.OnClickEvent() {

		@Override
		public void onClick(Box box) {
			
			// Restores the user with 30 money and sets isGamePlay back to true, so the dismissal
			// below passes the turn instead of opening the game-over page.
			aPlayer[turn].money = 30;
			aPlayer[turn].live = true;
			aPlayer[turn].revive--;
			aPlayerBox[turn].setVisible(true);
			step = STEP_CHECK_STATE;
			isGamePlay = true;

			mPlayerBox.notifyDataChanged();
			((AMain)getContext()).showMovieAd();
			
			// The defeat branch of onDismissEvent passes the turn, once.
			dialogCity.dismiss();
		}
	};
	
	private TouchEventManager.OnClickEvent onClickEvent_Cancel = new TouchEventManager.OnClickEvent() {

		@Override
		public void onClick(Box box) {
			// Closing does nothing else; onDismissEvent carries the turn forward.
			dialogCity.dismiss();
		}
	};
	
	private TouchEventManager.OnClickEvent onClickEvent_Buy = new TouchEventManager.OnClickEvent() {
		@Override
		public void onClick(Box box) {
			// The user's purchase happens at once, so handleCity finds CHOICE_NOTHING for this
			// turn.
			userChoice = CHOICE_NOTHING;

			ItemData cityItem = mCityListBox.getItem(aPlayer[turn].position);
			int canBuy = isBuyCity(cityItem, turn);
			if (canBuy != CAN_NOT_BUY_CITY) {
				buyCity(turn);
				// While the user's own square can still take another level, the dialog stays open
				// with refreshed details for another tap; otherwise it closes and onDismissEvent
				// moves the turn on.
				if (canBuy == CAN_UPGRADE_MY_CITY && cityItem.buildingLevel != 3) {
					txtCityContent.setText(cityItem.getCityInfo(getContext(), turn, aPlayer));
				} else {
					dialogCity.dismiss();
				}
			}
		}
	};
	
	private boolean isUser(int player) {
		return aPlayer[player].typeUser;
	}
	
	private TouchEventManager.OnDismissEvent onDismissEvent = new TouchEventManager.OnDismissEvent() {

		@Override
		public void onDismiss() {
			// Hidden on every dismissal, so the revive button appears only in the defeat dialog
			// that sets it.
			dialogCity.getButton(1).setVisible(false);

			//게임이 끝났습니다. 
			if(!isGamePlay) {
				// Once the game is over, the save is cleared and the game-over page shows whether a
				// user is the one left standing.
				SaveState.clearData(getContext());
				boolean isWin = false;
				// The result counts as a win when any user-controlled player is still alive.
				for (Player player : aPlayer)
					isWin |= player.live && player.typeUser;
				GameOverPage gameOver = new GameOverPage(getPageFunction());
				gameOver.setGameResult(isWin, aPlayer);
				gameOver.showPage();
			}
			// Only the dialog of the square just landed on is acted on. Messages dismissed at the
			// start of the next turn (bankrupt, event end) would act on the next player's square.
			if (!isDefeatMsg && step == STEP_WAIT_BEHAVIOR) {
				handleCity();
			}
			
			if(isDefeatMsg) {
				// A player who did not revive has their squares released before the turn passes.
				if(!aPlayer[turn].live) {
					mCityListBox.recoveryMap(turn);
				}
				nextTurn();
				isDefeatMsg = false;				
			}
			else if (checkPlayer(turn) && step == STEP_WAIT_BEHAVIOR) {
				nextTurn();
			}
			// Redraws the board so ownership and building changes show.
			mCityListBox.notifyDataChange();
		}
	};
	
	private TouchEventManager.OnItemClickEvent onItemClickEvent_CityList = new TouchEventManager.OnItemClickEvent() {
		@Override
		public void onItemClick(int pos) {
			// Outside the user's trip choice, a tap shows the square's details in the info box.
			// Tapping the same square again turns the description on and resets the selection, and
			// tapping another square selects that one.
			if (!isUser(turn) || step != STEP_TRIP_SELECT_CITY) {
				mInfoBox.showDescription(selectedCityPos == pos);
				
				ItemData idTemp = mCityListBox.getItem(pos);
				switch (idTemp.type) {
				case CityListBox.CITYTYPE_START: // 출발지
					mInfoBox.setState(9);
					break;
				case CityListBox.CITYTYPE_CITY: // 도시
					mInfoBox.setMapData(idTemp);
					mInfoBox.setValue(turn);
					mInfoBox.setState(3);
					break;
				case CityListBox.CITYTYPE_CHANCE: // 찬스
					mInfoBox.setState(2);
					break;
				case CityListBox.CITYTYPE_ISLAND: // 섬
					mInfoBox.setState(6);
					break;
				case CityListBox.CITYTYPE_TRIP: // 여행
					mInfoBox.setState(5);
					break;
				case CityListBox.CITYTYPE_FEE: // 세금
					mInfoBox.setState(4);
					break;
				}
				if (selectedCityPos == pos) {
					selectedCityPos = -1;
				} else {
					selectedCityPos = pos;
				}
			} else {

				if(pos == 12) {
					return;
				}
				
				// The tapped square becomes the move distance, and the walk starts on the next
				// tick with no dice roll.
				dice = getDiceCount(aPlayer[turn].position, pos);
				movingPlayerRemain = dice;
				movingPlayerNowPos = aPlayer[turn].position;
				mCityListBox.clearItemEffect();				
				mCityListBox.setItemEffect(aPlayer[turn].position + dice);
				step = STEP_MOVE_PLAYER;
			}
		}
	};

	private TouchEventManager.OnClickEvent onClick_Sound = new TouchEventManager.OnClickEvent() {
		
		@Override
		public void onClick(Box box) {
			// The setting is saved and playback follows it at once.
			isSound = !isSound;
			
			SaveState.saveSoundState(getContext(), isSound);
			if(isSound) {
				imgSound.setImage(R.drawable.sound_on);
				MusicManager.play(getContext());
			}else {
				imgSound.setImage(R.drawable.sound_off);
				MusicManager.pause();
			}
		}
	};

	private TouchEventManager.OnClickEvent onClick_Zoom = new TouchEventManager.OnClickEvent() {
		
		@Override
		public void onClick(Box box) {
			// Saved and read by walkingPlayer on each frame, so the change applies from the next
			// walk on.
			isZoom = !isZoom;
			
			SaveState.saveZoomState(getContext(), isZoom);
			if(isZoom) {
				imgZoom.setImage(R.drawable.zoom_on);
			}else {
				imgZoom.setImage(R.drawable.zoom_off);
			}
		}
	};

}
