/*
 * Builds the title screen: a full-page background image, the app name, and two buttons that open
 * other pages. The constructor sets a font from the app's assets. onInitLayout creates the boxes,
 * positions them and registers them with the page. Each button's click handler builds a new page
 * with this page's PageFunction and shows it: Continue opens GamePage with false as its second
 * argument, and New game opens NewGamePage.
 */
package com.calvitor.mable;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.calvitor.box.customview.BoxBinderActivity;
import com.calvitor.box.customview.BoxPage;
import com.calvitor.box.manager.TouchEventManager;
import com.calvitor.box.util.BoxUtil;
import com.calvitor.box.widget.Box;
import com.calvitor.box.widget.ButtonBox;
import com.calvitor.box.widget.ImageBox;
import com.calvitor.box.widget.TextBox;

public class TitlePage extends BoxPage {
    public static final String TAG = "TitlePage";

    private ImageBox imgBack;
    private TextBox txtTitle;
    private ButtonBox btnContinue;
    private ButtonBox btnNewGame;

    protected TitlePage(PageFunction pageFunction) {
        super(pageFunction);
        // Typeface.createFromAsset throws if this font file is missing from the app's assets, so
        // the page cannot be built without it.
        super.setFont(Typeface.createFromAsset(super.getContext().getAssets(), "SeoulNamsanM.ttf"));
    }

    @Override
    public void onInitLayout(BoxBinderActivity binderActivity, Rect rect) {
        // Both buttons use this one size so their labels match.
        int buttonTextSize = BoxUtil.getRealSizeY(80);

        // The copy means the image box does not share the caller's Rect object.
        imgBack = new ImageBox(binderActivity, new Rect(rect));
        imgBack.setImage(R.drawable.title);

        // The title and button rects are fixed numbers, not taken from rect; only text sizes pass
        // through BoxUtil.getRealSizeY.
        txtTitle = new TextBox(binderActivity, new Rect(0, 100, 1000, 400));
        txtTitle.setText(R.string.app_name);
        txtTitle.setTextAlign(36);
        txtTitle.setTextSize(BoxUtil.getRealSizeY(200));

        // Continue sits above New game, at 570–690 against 720–840, which leaves a 30-unit gap
        // between them.
        btnContinue = new ButtonBox(binderActivity, new Rect(300, 570, 700, 690));
        btnContinue.setText(R.string.continue_game);
        btnContinue.setTextSize(buttonTextSize);
        btnContinue.setBackgroundImage(R.drawable.btn_green_normal);
        btnContinue.setBackgroundPressedImage(R.drawable.btn_green_pressed);
        btnContinue.setTextColor(Color.WHITE);
        btnContinue.setOnClickEvent(new TouchEventManager.OnClickEvent() {
            @Override
            public void onClick(Box box) {
                new GamePage(getPageFunction(), false).showPage();
            }
        });

        btnNewGame = new ButtonBox(binderActivity, new Rect(300, 720, 700, 840));
        btnNewGame.setText(R.string.new_game);
        btnNewGame.setTextSize(buttonTextSize);
        btnNewGame.setBackgroundImage(R.drawable.btn_red_normal);
        btnNewGame.setBackgroundPressedImage(R.drawable.btn_red_pressed);
        btnNewGame.setTextColor(Color.WHITE);
        btnNewGame.setOnClickEvent(new TouchEventManager.OnClickEvent() {
            @Override
            public void onClick(Box box) {
                new NewGamePage(getPageFunction()).showPage();
            }
        });

        super.addBox(imgBack);
        super.addBox(txtTitle);
        super.addBox(btnNewGame);
        super.addBox(btnContinue);
    }

    @Override
    public long gameCallback() {
        // Returns the same constant, 100, on every call.
        return 100;
    }
}
