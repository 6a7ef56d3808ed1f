package com.calvitor.mable;

import com.calvitor.box.widget.TextBox;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
    @Test
    public void startShowsTitlePage() {
        launch();
        assertTrue(page() instanceof TitlePage);
        TextBox title = box("txtTitle");
        assertEquals(activity.getString(R.string.app_name), title.getText());
    }
}
