/*
 * Renders the 24 squares around the edge of a 9 by 5 grid into one 1600 by 650 bitmap, hands it to
 * the Box base class as a GL texture, and turns taps into square indices. Squares run clockwise on
 * screen from the bottom-right corner: 0 to 7 along the bottom going left, 8 to 11 up the left
 * side, 12 to 19 along the top, and 20 to 23 down the right side. getItemMapRect,
 * getItemBitmapRect and getItemRealRect share that index arithmetic and differ only in the
 * coordinate space of the result. prepareTexture repaints every square from aItemData, and methods
 * that change ownership or highlights call requestDraw to ask for that.
 */
package com.calvitor.mable.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.calvitor.box.customview.BoxBinderActivity;
import com.calvitor.box.manager.TouchEventManager;
import com.calvitor.box.util.BoxUtil;
import com.calvitor.box.widget.Box;
import com.calvitor.mable.R;
import com.calvitor.mable.game.ItemData;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class CityListBox extends Box {

	public static final int EFFECT_NONE = 0;
	public static final int EFFECT_LIGHT = 1;
	public static final int EFFECT_WHIRLWIND = 2;

	/* 地图每边的格数 */
	private static final int MAP_SIZE_X = 9;
	private static final int MAP_SIZE_Y = 5;

	/**
	 * Fixed texture bitmap size. Tile rects from getItemBitmapRect are scaled into this space.
	 */
	private static final int BITMAP_SIZE_WIDTH = 1600;
	private static final int BITMAP_SIZE_HEIGHT = 650;

	// Post effect draw step
	private static final int MAX_EFFECT_STEP = 70;
	/**
	 * Counts 0 to 69 and decides which half of the light effect cycle is drawn.
	 */
	private int effectStep = 0;

	/**
	 * Compared against ItemData.type in drawItem to choose how a square is painted.
	 */
	public static final int CITYTYPE_START = 1;
	public static final int CITYTYPE_CITY = 2;
	public static final int CITYTYPE_CHANCE = 3;
	public static final int CITYTYPE_ISLAND = 4;
	public static final int CITYTYPE_TRIP = 5;
	public static final int CITYTYPE_FEE = 6;

	/**
	 * Name bar colours for owners 0 to 3; CITY_NAMECOLOR_EMPTY is used for any other owner, see
	 * drawItemCity.
	 */
	public final static int CITY_NAMECOLOR_1 = 0xffff6699;
	public final static int CITY_NAMECOLOR_2 = 0xff6699ff;
	public final static int CITY_NAMECOLOR_3 = 0xffffff33;
	public final static int CITY_NAMECOLOR_4 = 0xff99ff00;
	public final static int CITY_NAMECOLOR_EMPTY = 0xffcccccc;
	public final static int CITY_TEXTCOLOR = 0xff004400;

	public final static int CITY_BACK_COLOR_1 = 0xffffffbb;
	public final static int CITY_BACK_COLOR_2 = 0xffffdddd;
	public final static int CITY_BACK_COLOR_3 = 0xffbbddff;
	public final static int CITY_BACK_COLOR_4 = 0xffccffaa;
	public final static int CITY_BACK_COLOR_5 = 0xffffbbff;
	public final static int CITY_BACK_COLOR_6 = 0xffffcc88;

	protected ArrayList<ItemData> aItemData = new ArrayList<ItemData>();

	private int width = 0;
	private int height = 0;
	private int marginLeft = 0;
	private int marginTop = 0;
	/**
	 * Size of one cell placed at the origin; all three rect methods multiply it by the cell's
	 * column and row.
	 */
	private Rect rectItem = new Rect();
	private int fontSize;
	private int marginCorner;

	private Bitmap bStart;
	private Bitmap bTrip;
	private Bitmap bIsland;
	private Bitmap bFee;
	private Bitmap bChance;

	public CityListBox(BoxBinderActivity _boxBinderActivity, Rect rect) {
		super(_boxBinderActivity, rect);

		super.setOnTouchEvent(mOnTouchEvent);
		setViewSize(rect);
	}

	/**
	 * Integer division drops leftover pixels: a 1440 by 650 rect gives 160 by 130 cells, and a
	 * 1445 wide one still gives 160, leaving 5 px unused on the right.
	 */
	private void setViewSize(Rect rect) {
		this.width = rect.width();
		this.height = rect.height();
		this.marginLeft = rect.left;
		this.marginTop = rect.top;
		rectItem.set(0, 0, width / MAP_SIZE_X, height / MAP_SIZE_Y);

		fontSize = BoxUtil.getRealSizeY(24);
		marginCorner = fontSize / 5;
	}

	@Override
	protected void prepareTexture(GL10 gl, Paint paint) {
		super.initTexture(gl, 1);

		Canvas canvas;
		// The bitmap is created once and reused on later calls until release() recycles it.
		if (bmp == null) {
			bmp = Bitmap.createBitmap(BITMAP_SIZE_WIDTH, BITMAP_SIZE_HEIGHT,
					Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bmp);
		} else {
			canvas = new Canvas(bmp);
			canvas.drawARGB(0, 0xff, 0xff, 0xff);
		}

		for (int count = 0; count < aItemData.size(); count++) {
			drawItem(canvas, paint, count);
		}
		// Each redraw moves the light effect one step, so it pulses thick and thin.
		effectStep = (effectStep + 1) % MAX_EFFECT_STEP;

		super.setTexture(gl, 0, bmp);
	}

	@Override
	public void release() {
		// Frees the cached texture bitmap before the base class release; prepareTexture creates a
		// new one if it is called again.
		if (bmp != null) {
			bmp.recycle();
			bmp = null;
		}
		super.release();
	}

	/**
	 * Returns every square owned by the given player to owner -1 and level 0, the values SaveState
	 * also uses for an unowned square, then asks for a repaint. aItemData must hold at least
	 * getCount() entries.
	 */
	public void recoveryMap(int owner) {
		/*
		 * 将此玩家的城市回收
		 */
		for (int itemSeq = 0; itemSeq < this.getCount(); itemSeq++) {
			ItemData item = getItem(itemSeq);
			if (item.owner == owner) {
				item.owner = -1;
				item.buildingLevel = 0;
			}
		}
		super.requestDraw();
	}

	private TouchEventManager.OnTouchEvent mOnTouchEvent = new TouchEventManager.OnTouchEvent() {
		@Override
		public void setZoomState(boolean isZoomed) {
		}

		@Override
		public void setOffset(int offsetX, int offsetY) {
		}

		@Override
		public boolean onTouch(int eventType, int touchX, int touchY,
				int pointerId) {
			// Only a finger lift counts as a click. Screen coordinates are made local by
			// subtracting the view's left and top, because getItemMapRect is local. The first
			// matching square consumes the event. With no listener set nothing matches, and
			// returning false lets the event pass on.
			if (eventType == MotionEvent.ACTION_UP) {
				for (int itemSeq = 0; itemSeq < CityListBox.this.getCount(); itemSeq++) {
					if (CityListBox.this
							.getItemMapRect(itemSeq)
							.contains(touchX - CityListBox.this.getLeft(),
									touchY - CityListBox.this.getTop())
							&& mOnItemClickEvent != null) {
						mOnItemClickEvent.onItemClick(itemSeq);
						return true;
					}
				}
			}
			return false;
		}

		@Override
		public void cancelTouch() {
		}
	};
	private Bitmap bmp = null;
	private TouchEventManager.OnItemClickEvent mOnItemClickEvent;

	public void setOnItemClickEvent(TouchEventManager.OnItemClickEvent mOnItemClickEvent) {
		this.mOnItemClickEvent = mOnItemClickEvent;
	}

	/**
	 * Paints the square's content by type, then a 2 px black border over it, then any highlight
	 * last so it stays on top; an unknown type gets only the border.
	 */
	public void drawItem(Canvas canvas, Paint paint, int itemSeq) {
		ItemData item = getItem(itemSeq);
		Rect itemRect = getItemBitmapRect(itemSeq);

		switch (item.type) {
		case CITYTYPE_START:
			drawItemStart(canvas, paint, itemRect);
			break;

		case CITYTYPE_CITY:
			drawItemCity(canvas, paint, itemRect, item);
			break;

		case CITYTYPE_CHANCE:
			drawItemChance(canvas, paint, itemRect);
			break;

		case CITYTYPE_ISLAND:
			drawItemIsland(canvas, paint, itemRect);
			break;

		case CITYTYPE_TRIP:
			drawItemTrip(canvas, paint, itemRect);
			break;

		case CITYTYPE_FEE:
			drawItemFee(canvas, paint, itemRect);
			break;
		}

		paint.setStrokeWidth(2);
		paint.setColor(Color.BLACK);
		// The -1 on the right and bottom keeps those border lines inside the square's own rect.
		canvas.drawLine(itemRect.left, itemRect.top, itemRect.right - 1,
				itemRect.top, paint);
		canvas.drawLine(itemRect.right - 1, itemRect.top, itemRect.right - 1,
				itemRect.bottom - 1, paint);
		canvas.drawLine(itemRect.left, itemRect.bottom - 1, itemRect.right - 1,
				itemRect.bottom - 1, paint);
		canvas.drawLine(itemRect.left, itemRect.top, itemRect.left,
				itemRect.bottom - 1, paint);

		switch (item.effectForDraw) {
		case EFFECT_LIGHT:
			drawEffectLight(canvas, paint, itemRect);
			break;
		}
	}

	/**
	 * Each special-square image is loaded on first use with the rect of the first square of that
	 * type and cached in its field; later squares of that type reuse the cached image.
	 */
	private void drawItemStart(Canvas canvas, Paint paint, Rect rect) {
		if (bStart == null) {
			bStart = BoxUtil.getImageFromResource(
					super.getBoxBinderActivity(), "start", R.drawable.city_start, rect);
		}

		drawItem(canvas, paint, rect, bStart);
	}

	private void drawItemChance(Canvas canvas, Paint paint, Rect rect) {
		if (bChance == null) {
			bChance = BoxUtil.getImageFromResource(
					super.getBoxBinderActivity(), "chance", R.drawable.city_chance, rect);
		}

		drawItem(canvas, paint, rect, bChance);
	}

	private void drawItemIsland(Canvas canvas, Paint paint, Rect rect) {
		if (bIsland == null) {
			bIsland = BoxUtil.getImageFromResource(
					super.getBoxBinderActivity(), "workhard", R.drawable.city_workhard, rect);
		}

		drawItem(canvas, paint, rect, bIsland);
	}

	private void drawItemTrip(Canvas canvas, Paint paint, Rect rect) {
		if (bTrip == null) {
			bTrip = BoxUtil.getImageFromResource(super.getBoxBinderActivity(),
					"trip", R.drawable.city_trip, rect);
		}

		drawItem(canvas, paint, rect, bTrip);
	}

	private void drawItemFee(Canvas canvas, Paint paint, Rect rect) {
		if (bFee == null) {
			bFee = BoxUtil.getImageFromResource(
					super.getBoxBinderActivity(), "tax", R.drawable.city_tax, rect);
		}

		drawItem(canvas, paint, rect, bFee);
	}

	private void drawItem(Canvas canvas, Paint paint, Rect rect, Bitmap bmp) {
		// The source rect covers the whole image, so it is stretched to fill the square whatever
		// its pixel size.
		Rect rOriginal = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		canvas.drawBitmap(bmp, rOriginal, rect, paint);
	}

	private void drawItemCity(Canvas canvas, Paint paint, Rect rect,
			ItemData item) {
		// back color
		paint.setColor(item.backColor);
		canvas.drawRect(rect, paint);

		// name bar colored by owner
		switch (item.owner) {
		// Owners 0 to 3 select a player colour; -1 or any other value falls to the empty colour.
		case 0:
			paint.setColor(CITY_NAMECOLOR_1);
			break;
		case 1:
			paint.setColor(CITY_NAMECOLOR_2);
			break;
		case 2:
			paint.setColor(CITY_NAMECOLOR_3);
			break;
		case 3:
			paint.setColor(CITY_NAMECOLOR_4);
			break;
		default:
			paint.setColor(CITY_NAMECOLOR_EMPTY);
			break;
		}
		canvas.drawRect(rect.left + marginCorner, rect.top + marginCorner, rect.right
				- marginCorner, rect.top + fontSize + marginCorner, paint);

		// city name
		paint.setColor(item.textColor);
		paint.setTextSize(fontSize);
		// The text baseline sits at top + fontSize, inside the bar that spans top + marginCorner
		// to top + fontSize + marginCorner.
		canvas.drawText(item.name, rect.left + 2 * marginCorner, rect.top
				+ fontSize, paint);

		// The fee from ItemData is drawn near the bottom-left, 5 px above the bottom margin,
		// followed by the R.string.won text.
		int fee = item.getFee();
		canvas.drawText(fee + super.getBoxBinderActivity().getString(R.string.won),
				rect.left + marginCorner, rect.top + rect.height()
						- marginCorner - 5, paint);
	}

	private void drawEffectLight(Canvas canvas, Paint paint, Rect rect) {
		int size = 0;

		// The outline is thick (width/20) for the first half of MAX_EFFECT_STEP, below 35, then
		// thin (width/50), then thick again. A 160 px tile gives 8 px, then 3 px.
		if (effectStep < MAX_EFFECT_STEP / 2) {
			size = rect.width() / 20;
			paint.setColor(Color.argb(255, 0, 0, 255));
		} else {
			size = rect.width() / 50;
			paint.setColor(Color.argb(255, 0, 0, 255));
		}

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(size);
		canvas.drawRect(getSmallRect(rect, size), paint);
		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Insets by half the stroke width because Android centres a stroke on the rect edge; an 8 px
	 * stroke gives a 4 px inset, keeping the whole line inside the square.
	 */
	private Rect getSmallRect(Rect rect, int size) {
		int offset = size / 2;
		return new Rect(rect.left + offset, rect.top + offset, rect.right
				- offset, rect.bottom - offset);
	}

	public int getMarginCorner() {
		return marginCorner;
	}

	/**
	 * Each tag must be followed by exactly two digits, e.g. "Go to #map05" becomes "Go to " plus
	 * square 5's name. Non-digits make Integer.parseInt throw, and the number must be a valid
	 * aItemData index.
	 */
	public String writeCity(String content) {
		/*
		 * #mapNN 을 NN번 도시 이름으로 바꿈
		 */
		int iPos1 = content.indexOf("#map");
		while (iPos1 >= 0) {
			int iPos2 = iPos1 + 6;

			int iCity = Integer.parseInt(content.substring(iPos1 + 4, iPos2));
			String strName = aItemData.get(iCity).name;
			String strBefore = content.substring(0, iPos1);
			String strAfter = content.substring(iPos2);
			content = strBefore + strName + strAfter;

			iPos1 = content.indexOf("#map", iPos1);
		}

		return content;
	}

	/*
	 * dir(0) : 0 ~ 7 dir(1) : 8 ~ 11 dir(2) : 12 ~ 19 dir(3) : 20 ~ 23
	 */

	public Rect getItemRealRect(int index) {
		// Uses the same cell offsets as getItemMapRect, with each edge passed through
		// BoxUtil.getRealSizeX or getRealSizeY.
		int offsetX = 0;
		int offsetY = 0;
		// Worked example with 160 by 130 cells: index 0 is at (1280, 520); index 10 takes the
		// left-column branch with y = (12 - 10) * 130 = 260; index 20 is at (1280, 0).
		if (index < MAP_SIZE_X - 1) {
			offsetX = (MAP_SIZE_X - index - 1) * rectItem.width();
			offsetY = rectItem.height() * (MAP_SIZE_Y - 1);
		} else if (index < MAP_SIZE_X + MAP_SIZE_Y - 2) {
			offsetX = 0;
			offsetY = (MAP_SIZE_Y - index + MAP_SIZE_X - 2) * rectItem.height();
		} else if (index < MAP_SIZE_X * 2 + MAP_SIZE_Y - 3) {
			offsetX = (index - MAP_SIZE_X - MAP_SIZE_Y + 2) * rectItem.width();
			offsetY = 0;
		} else if (index < MAP_SIZE_X * 2 + MAP_SIZE_Y * 2 - 4) {
			offsetX = rectItem.width() * (MAP_SIZE_X - 1);
			offsetY = (index - MAP_SIZE_X - MAP_SIZE_Y - MAP_SIZE_X + 3)
					* rectItem.height();
		}

		return new Rect(BoxUtil.getRealSizeX(offsetX),
				BoxUtil.getRealSizeY(offsetY),
				BoxUtil.getRealSizeX(offsetX + rectItem.width()),
				BoxUtil.getRealSizeY(offsetY + rectItem.height()));
	}

	/**
	 * Scales the cell into the 1600 by 650 bitmap with integer arithmetic: with a 1440 wide view,
	 * index 0's left edge is 1280 * 1600 / 1440 = 1422 and its right edge is 1600.
	 */
	public Rect getItemBitmapRect(int index) {
		int offsetX = 0;
		int offsetY = 0;
		if (index < MAP_SIZE_X - 1) {
			offsetX = (MAP_SIZE_X - index - 1) * rectItem.width();
			offsetY = rectItem.height() * (MAP_SIZE_Y - 1);
		} else if (index < MAP_SIZE_X + MAP_SIZE_Y - 2) {
			offsetX = 0;
			offsetY = (MAP_SIZE_Y - index + MAP_SIZE_X - 2) * rectItem.height();
		} else if (index < MAP_SIZE_X * 2 + MAP_SIZE_Y - 3) {
			offsetX = (index - MAP_SIZE_X - MAP_SIZE_Y + 2) * rectItem.width();
			offsetY = 0;
		} else if (index < MAP_SIZE_X * 2 + MAP_SIZE_Y * 2 - 4) {
			offsetX = rectItem.width() * (MAP_SIZE_X - 1);
			offsetY = (index - MAP_SIZE_X - MAP_SIZE_Y - MAP_SIZE_X + 3)
					* rectItem.height();
		}

		return new Rect((offsetX * BITMAP_SIZE_WIDTH / getWidth()),
				(offsetY * BITMAP_SIZE_HEIGHT / getHeight()),
				(offsetX + rectItem.width()) * BITMAP_SIZE_WIDTH / getWidth(),
				(offsetY + rectItem.height()) * BITMAP_SIZE_HEIGHT / getHeight());
	}

	/**
	 * View-local rect used for hit testing in onTouch; an index of 24 or more matches no branch
	 * and yields the cell at (0, 0).
	 */
	public Rect getItemMapRect(int index) {
		int offsetX = 0;
		int offsetY = 0;
		if (index < MAP_SIZE_X - 1) {
			offsetX = (MAP_SIZE_X - index - 1) * rectItem.width();
			offsetY = rectItem.height() * (MAP_SIZE_Y - 1);
		} else if (index < MAP_SIZE_X + MAP_SIZE_Y - 2) {
			offsetX = 0;
			offsetY = (MAP_SIZE_Y - index + MAP_SIZE_X - 2) * rectItem.height();
		} else if (index < MAP_SIZE_X * 2 + MAP_SIZE_Y - 3) {
			offsetX = (index - MAP_SIZE_X - MAP_SIZE_Y + 2) * rectItem.width();
			offsetY = 0;
		} else if (index < MAP_SIZE_X * 2 + MAP_SIZE_Y * 2 - 4) {
			offsetX = rectItem.width() * (MAP_SIZE_X - 1);
			offsetY = (index - MAP_SIZE_X - MAP_SIZE_Y - MAP_SIZE_X + 3)
					* rectItem.height();
		}

		return new Rect(offsetX, offsetY, offsetX + rectItem.width(), offsetY
				+ rectItem.height());
	}

	/**
	 * Cells on the rim of a 9 by 5 grid, with corners counted once: (9 + 5) * 2 - 4 = 24.
	 */
	public int getCount() {
		return (MAP_SIZE_X + MAP_SIZE_Y) * 2 - 4;
	}

	public ItemData getItem(int index) {
		return aItemData.get(index);
	}

	/**
	 * Returns the list itself, not a copy; entries changed through it are painted at the next
	 * prepareTexture.
	 */
	public ArrayList<ItemData> getItems() {
		return aItemData;
	}

	public Rect getItemSize() {
		return rectItem;
	}

	public void setItemEffect(int index) {
		// Wraps an index at most one lap past the end, e.g. 26 with 24 squares becomes 2; an index
		// two or more laps past the end throws IndexOutOfBoundsException.
		if (index >= aItemData.size()) {
			index = index - aItemData.size();
		}

		ItemData item = aItemData.get(index);
		item.effectForDraw = EFFECT_LIGHT;
		super.requestDraw();
	}

	/**
	 * Lights every square except trip squares. Unlike setItemEffect, it does not call requestDraw,
	 * so the highlight shows at the next repaint.
	 */
	public void setTripEffect() {
		for (ItemData item : aItemData) {
			if (item.type != CITYTYPE_TRIP)
				item.effectForDraw = EFFECT_LIGHT;
		}
	}

	public void clearItemEffect() {
		for (int i = 0; i < aItemData.size(); i++) {
			ItemData item = aItemData.get(i);
			item.effectForDraw = EFFECT_NONE;
		}
		// Resetting effectStep makes the next highlight start in its thick half.
		effectStep = 0;
		super.requestDraw();
	}

	/**
	 * Call after changing square data from outside so the texture is repainted.
	 */
	public void notifyDataChange() {
		super.requestDraw();
	}

	@Override
	public int needDraw() {
		return 1;
	}
}
