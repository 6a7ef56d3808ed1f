/*
 * Shows a single black "Loading.." label that fills the page area.
 */
package com.calvitor.mable;

import android.graphics.Color;
import android.graphics.Rect;

import com.calvitor.box.customview.BoxBinderActivity;
import com.calvitor.box.customview.BoxPage;
import com.calvitor.box.util.BoxUtil;
import com.calvitor.box.widget.TextBox;

public class LoadingPage extends BoxPage {

    private TextBox txtLoading;

    protected LoadingPage(PageFunction function) {
        super(function);
    }

    @Override
    public long gameCallback() {
        return 0;
    }

    @Override
    public void onInitLayout(BoxBinderActivity activity, Rect rcArea) {
        // new Rect(rcArea) copies the area, so the label's bounds stay the same if rcArea is
        // changed later.
        txtLoading = new TextBox(activity, new Rect(rcArea));

        txtLoading.setText("Loading..");
        txtLoading.setTextSize(BoxUtil.getRealSizeY(90));
        txtLoading.setTextAlign(36);
        txtLoading.setTextColor(Color.BLACK);

        super.addBox(txtLoading);
    }
}
