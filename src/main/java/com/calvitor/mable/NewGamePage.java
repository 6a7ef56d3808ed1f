/*
 * Builds a new-game setup screen with four player rows, each showing a character image, a name, a
 * button that cycles the slot between None, User and Com, and a money amount with up and down
 * buttons. Two arrays, userStatus and money, hold the choices per slot and are shared by the click
 * handlers and the two refresh helpers. Each handler changes one array entry and then calls
 * setUserComButton or setMoney so the widget for that slot matches the array. Start hands both
 * arrays to SaveState.initNewGame and opens GamePage. Cancel returns to TitlePage.
 */
package com.calvitor.mable;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.calvitor.box.customview.BoxBinderActivity;
import com.calvitor.box.customview.BoxPage;
import com.calvitor.box.manager.TouchEventManager.OnClickEvent;
import com.calvitor.box.util.BoxUtil;
import com.calvitor.box.widget.Box;
import com.calvitor.box.widget.ButtonBox;
import com.calvitor.box.widget.ImageBox;
import com.calvitor.box.widget.TextBox;
import com.calvitor.mable.game.SaveState;

public class NewGamePage extends BoxPage
{
	/**
	 * Money moves in steps of 50 between these bounds. Because every slot starts at 200, each
	 * value stays a multiple of 50 and lands exactly on 100 or 500 without overshooting.
	 */
	private static final int MONEY_MIN = 100;
	private static final int MONEY_MAX = 500;
	private static final int MONEY_MOVE = 50;
	
	/**
	 * These arrays are parallel. Index i in each one refers to the same player row, 0 through 3.
	 */
	private ImageBox[] imgChar = new ImageBox[4];
	private TextBox[] txtName = new TextBox[4];
	private ButtonBox[] btnUserCom = new ButtonBox[4];
	private TextBox[] txtMoney = new TextBox[4];
	private ButtonBox[] btnMoneyUp = new ButtonBox[4];
	private ButtonBox[] btnMoneyDown = new ButtonBox[4];
	private ButtonBox btnStart;
	private ButtonBox btnCancel;
	
	/**
	 * Status codes per slot, as rendered by setUserComButton: 0 is None, 1 is User and 2 is Com.
	 * By default slot 0 is a user and the other slots are computer players.
	 */
	private int[] userStatus = new int[] {1, 2, 2, 2};
	/**
	 * Starting money for each slot. It is passed straight to SaveState when the game starts.
	 */
	private int[] money = { 200, 200, 200, 200 };
	
	protected NewGamePage(PageFunction pageFunction)
	{
		super(pageFunction);
		// Loads the typeface from the app assets, so that font file must be bundled there.
		super.setFont(Typeface.createFromAsset(super.getContext().getAssets(), "SeoulNamsanM.ttf"));
	}

	@Override
	public void onInitLayout(BoxBinderActivity activity, Rect clientRect)
	{
		// 게임 캐릭터 설정 부분입니다.
		final int INITIAL_HEIGHT = BoxUtil.getRealSizeY(60);
		
		// Character
		imgChar[0] = new ImageBox(activity, new Rect(150, 130, 220, 280));
		// The rows are spaced 200 units apart vertically, starting at 130, 330, 530 and 730. Every
		// widget in a row uses the same vertical offset.
		imgChar[0].setImage(R.drawable.select_char_00);
		imgChar[1] = new ImageBox(activity, new Rect(150, 330, 220, 480));
		imgChar[1].setImage(R.drawable.select_char_01);
		imgChar[2] = new ImageBox(activity, new Rect(150, 530, 220, 680));
		imgChar[2].setImage(R.drawable.select_char_02);
		imgChar[3] = new ImageBox(activity, new Rect(150, 730, 220, 880));
		imgChar[3].setImage(R.drawable.select_char_03);
		
		// Name
		txtName[0] = new TextBox(activity, new Rect(230, 170, 400, 250));
		txtName[0].setText(R.string.player_name_00);
		txtName[0].setTextSize(INITIAL_HEIGHT);
		txtName[1] = new TextBox(activity, new Rect(230, 370, 400, 450));
		txtName[1].setText(R.string.player_name_01);
		txtName[1].setTextSize(INITIAL_HEIGHT);
		txtName[2] = new TextBox(activity, new Rect(230, 570, 400, 650));
		txtName[2].setText(R.string.player_name_02);
		txtName[2].setTextSize(INITIAL_HEIGHT);
		txtName[3] = new TextBox(activity, new Rect(230, 770, 400, 850));
		txtName[3].setText(R.string.player_name_03);
		txtName[3].setTextSize(INITIAL_HEIGHT);
		
		// User / Com
		btnUserCom[0] = new ButtonBox(activity, new Rect(420, 170, 550, 250));
		btnUserCom[0].setTextSize(INITIAL_HEIGHT);
		btnUserCom[0].setOnClickEvent(onClick_UserCom_00);
		btnUserCom[1] = new ButtonBox(activity, new Rect(420, 370, 550, 450));
		btnUserCom[1].setTextSize(INITIAL_HEIGHT);
		btnUserCom[1].setOnClickEvent(onClick_UserCom_01);
		btnUserCom[2] = new ButtonBox(activity, new Rect(420, 570, 550, 650));
		btnUserCom[2].setTextSize(INITIAL_HEIGHT);
		btnUserCom[2].setOnClickEvent(onClick_UserCom_02);
		btnUserCom[3] = new ButtonBox(activity, new Rect(420, 770, 550, 850));
		btnUserCom[3].setTextSize(INITIAL_HEIGHT);
		btnUserCom[3].setOnClickEvent(onClick_UserCom_03);
		
		// Runs only after all four buttons exist, because setUserComButton reads
		// btnUserCom[index]. Each button then shows the label for its default status.
		setUserComButton(0);
		setUserComButton(1);
		setUserComButton(2);
		setUserComButton(3);
		
		// Money
		txtMoney[0] = new TextBox(activity, new Rect(570, 170, 730, 250));
		txtMoney[0].setTextSize(INITIAL_HEIGHT);
		txtMoney[0].setTextAlign(TextBox.ALIGN_RIGHT);
		txtMoney[1] = new TextBox(activity, new Rect(570, 370, 730, 450));
		txtMoney[1].setTextSize(INITIAL_HEIGHT);
		txtMoney[1].setTextAlign(TextBox.ALIGN_RIGHT);
		txtMoney[2] = new TextBox(activity, new Rect(570, 570, 730, 650));
		txtMoney[2].setTextSize(INITIAL_HEIGHT);
		txtMoney[2].setTextAlign(TextBox.ALIGN_RIGHT);
		txtMoney[3] = new TextBox(activity, new Rect(570, 770, 730, 850));
		txtMoney[3].setTextSize(INITIAL_HEIGHT);
		txtMoney[3].setTextAlign(TextBox.ALIGN_RIGHT);
		
		// Fills each money label from the defaults. It must follow the txtMoney construction
		// above, since setMoney writes into txtMoney[index].
		setMoney(0);
		setMoney(1);
		setMoney(2);
		setMoney(3);

		// Money Up
		btnMoneyUp[0] = new ButtonBox(activity, new Rect(750, 170, 790, 250));
		btnMoneyUp[0].setBackgroundImage(R.drawable.up);
		btnMoneyUp[0].setOnClickEvent(onClick_up_00);
		btnMoneyUp[1] = new ButtonBox(activity, new Rect(750, 370, 790, 450));
		btnMoneyUp[1].setBackgroundImage(R.drawable.up);
		btnMoneyUp[1].setOnClickEvent(onClick_up_01);
		btnMoneyUp[2] = new ButtonBox(activity, new Rect(750, 570, 790, 650));
		btnMoneyUp[2].setBackgroundImage(R.drawable.up);
		btnMoneyUp[2].setOnClickEvent(onClick_up_02);
		btnMoneyUp[3] = new ButtonBox(activity, new Rect(750, 770, 790, 850));
		btnMoneyUp[3].setBackgroundImage(R.drawable.up);
		btnMoneyUp[3].setOnClickEvent(onClick_up_03);
		
		// Money Down
		btnMoneyDown[0] = new ButtonBox(activity, new Rect(800, 170, 840, 250));
		btnMoneyDown[0].setBackgroundImage(R.drawable.down);
		btnMoneyDown[0].setOnClickEvent(onClick_down_00);
		btnMoneyDown[1] = new ButtonBox(activity, new Rect(800, 370, 840, 450));
		btnMoneyDown[1].setBackgroundImage(R.drawable.down);
		btnMoneyDown[1].setOnClickEvent(onClick_down_01);
		btnMoneyDown[2] = new ButtonBox(activity, new Rect(800, 570, 840, 650));
		btnMoneyDown[2].setBackgroundImage(R.drawable.down);
		btnMoneyDown[2].setOnClickEvent(onClick_down_02);
		btnMoneyDown[3] = new ButtonBox(activity, new Rect(800, 770, 840, 850));
		btnMoneyDown[3].setBackgroundImage(R.drawable.down);
		btnMoneyDown[3].setOnClickEvent(onClick_down_03);
		
		// Cancel Button
		btnCancel = new ButtonBox(activity, new Rect(150, 890, 300, 980));
		btnCancel.setText(android.R.string.cancel);
		btnCancel.setTextSize(INITIAL_HEIGHT);
		btnCancel.setTextColor(Color.WHITE);
		btnCancel.setBackgroundImage(R.drawable.btn_red_normal);
		btnCancel.setBackgroundPressedImage(R.drawable.btn_red_pressed);
		btnCancel.setOnClickEvent(onClick_Cancel);
		
		// Start Button
		btnStart = new ButtonBox(activity, new Rect(400, 890, 750, 980));
		btnStart.setText(R.string.begin);
		btnStart.setTextSize(INITIAL_HEIGHT);
		btnStart.setTextColor(Color.WHITE);
		btnStart.setBackgroundImage(R.drawable.btn_green_normal);
		btnStart.setBackgroundPressedImage(R.drawable.btn_green_pressed);
		btnStart.setOnClickEvent(onClick_Start);
		
		super.addBox(imgChar[0]);
		super.addBox(imgChar[1]);
		super.addBox(imgChar[2]);
		super.addBox(imgChar[3]);
		
		super.addBox(txtName[0]);
		super.addBox(txtName[1]);
		super.addBox(txtName[2]);
		super.addBox(txtName[3]);
		
		super.addBox(btnUserCom[0]);
		super.addBox(btnUserCom[1]);
		super.addBox(btnUserCom[2]);
		super.addBox(btnUserCom[3]);
		
		super.addBox(txtMoney[0]);
		super.addBox(txtMoney[1]);
		super.addBox(txtMoney[2]);
		super.addBox(txtMoney[3]);
		
		super.addBox(btnMoneyUp[0]);
		super.addBox(btnMoneyUp[1]);
		super.addBox(btnMoneyUp[2]);
		super.addBox(btnMoneyUp[3]);
		
		super.addBox(btnMoneyDown[0]);
		super.addBox(btnMoneyDown[1]);
		super.addBox(btnMoneyDown[2]);
		super.addBox(btnMoneyDown[3]);
		
		super.addBox(btnCancel);
		super.addBox(btnStart);
	}
	
	/**
	 * Handles the Start button and checks how many slots are set to None.
	 */
	private OnClickEvent onClick_Start = new OnClickEvent()
	{
		@Override
		public void onClick(Box box)
		{
			// Counts the slots whose status is 0. With four slots, a count of 3 or more leaves at
			// most one player. For example {0,0,0,1} gives 3 and the click is ignored, while
			// {0,0,1,2} gives 2 and the game starts.
			int numOfNoneUser = 0;
			for(int status : userStatus)
				if(status == 0)
					numOfNoneUser++;

			// 참가자가 한 명 이하가 되면 게임이 되지 않음.
			if(numOfNoneUser > 2)
				return;
			
			// Passes the live arrays, so the values saved are whatever the handlers left in them.
			SaveState.initNewGame(getContext(), userStatus, money);
			new GamePage(getPageFunction(), false).showPage();
		}
	};
	
	private OnClickEvent onClick_Cancel = new OnClickEvent()
	{
		@Override
		public void onClick(Box box)
		{
			// Leaves the page without calling SaveState, so the choices made here are not stored.
			new TitlePage(getPageFunction()).showPage();
		}
	};
	
	/**
	 * Cycles slot 0 through 0, 1, 2 and back. When the increment passes 2 the value wraps to 0, so
	 * Com (2) becomes None (0). The three handlers below do the same for slots 1, 2 and 3.
	 */
	private OnClickEvent onClick_UserCom_00 = new OnClickEvent()
	{
		@Override
		public void onClick(Box box)
		{
			userStatus[0]++;
			if(userStatus[0] > 2)
				userStatus[0] = 0;
			setUserComButton(0);
		}
	};
	private OnClickEvent onClick_UserCom_01 = new OnClickEvent()
	{
		@Override
		public void onClick(Box box)
		{
			userStatus[1]++;
			if(userStatus[1] > 2)
				userStatus[1] = 0;
			setUserComButton(1);
		}
	};
	private OnClickEvent onClick_UserCom_02 = new OnClickEvent()
	{
		@Override
		public void onClick(Box box)
		{
			userStatus[2]++;
			if(userStatus[2] > 2)
				userStatus[2] = 0;
			setUserComButton(2);
		}
	};

	private OnClickEvent onClick_UserCom_03 = new OnClickEvent()
	{
		@Override
		public void onClick(Box box)
		{
			userStatus[3]++;
			if(userStatus[3] > 2)
				userStatus[3] = 0;
			setUserComButton(3);
		}
	};
	
	/**
	 * The bound is checked before adding, so 450 may rise to 500 but 500 stays put. The label is
	 * refreshed only when the value changes. The handlers for slots 1 to 3 match this one.
	 */
	private OnClickEvent onClick_up_00 = new OnClickEvent()
	{
		@Override
		public void onClick(Box box)
		{
			if(money[0] < MONEY_MAX)
			{
				money[0] += MONEY_MOVE;
				setMoney(0);
			}
		}
	};
	private OnClickEvent onClick_up_01 = new OnClickEvent()
	{
		@Override
		public void onClick(Box box)
		{
			if(money[1] < MONEY_MAX)
			{
				money[1] += MONEY_MOVE;
				setMoney(1);
			}
		}
	};
	private OnClickEvent onClick_up_02 = new OnClickEvent()
	{
		@Override
		public void onClick(Box box)
		{
			if(money[2] < MONEY_MAX)
			{
				money[2] += MONEY_MOVE;
				setMoney(2);
			}
		}
	};
	private OnClickEvent onClick_up_03 = new OnClickEvent()
	{
		@Override
		public void onClick(Box box)
		{
			if(money[3] < MONEY_MAX)
			{
				money[3] += MONEY_MOVE;
				setMoney(3);
			}
		}
	};
	
	/**
	 * Mirrors the up handler. 150 may fall to 100, and at 100 the click does nothing and the label
	 * is left as it is.
	 */
	private OnClickEvent onClick_down_00 = new OnClickEvent()
	{
		@Override
		public void onClick(Box box)
		{
			if(money[0] > MONEY_MIN)
			{
				money[0] -= MONEY_MOVE;
				setMoney(0);
			}
		}
	};
	private OnClickEvent onClick_down_01 = new OnClickEvent()
	{
		@Override
		public void onClick(Box box)
		{
			if(money[1] > MONEY_MIN)
			{
				money[1] -= MONEY_MOVE;
				setMoney(1);
			}
		}
	};
	private OnClickEvent onClick_down_02 = new OnClickEvent()
	{
		@Override
		public void onClick(Box box)
		{
			if(money[2] > MONEY_MIN)
			{
				money[2] -= MONEY_MOVE;
				setMoney(2);
			}
		}
	};
	
	private OnClickEvent onClick_down_03 = new OnClickEvent()
	{
		@Override
		public void onClick(Box box)
		{
			if(money[3] > MONEY_MIN)
			{
				money[3] -= MONEY_MOVE;
				setMoney(3);
			}
		}
	};

	/**
	 * This page does no periodic work and always returns 0 to the framework.
	 */
	@Override
	public long gameCallback()
	{
		return 0;
	}

	/**
	 * Maps a status code to a label and background image. A code outside 0 to 2 matches no case
	 * and leaves the button as it was. The click handlers keep codes within that range by
	 * wrapping.
	 */
	private void setUserComButton(int index)
	{
		switch (userStatus[index])
		{
			case 0:
				btnUserCom[index].setText("None");
				btnUserCom[index].setBackgroundImage(R.drawable.btn_red_normal);
				break;
			case 1:
				btnUserCom[index].setText("User");
				btnUserCom[index].setBackgroundImage(R.drawable.btn_skyblue_normal);
				break;
			case 2:
				btnUserCom[index].setText("Com");
				btnUserCom[index].setBackgroundImage(R.drawable.btn_yellow_normal);
				break;
		}
	}
	
	/**
	 * Shows the amount followed by the localized currency string. For example, 250 becomes "250"
	 * joined directly to the won resource text, with no separator added.
	 */
	private void setMoney(int index)
	{
		txtMoney[index].setText(money[index] + getContext().getString(R.string.won));
	}
}
