package com.calvitor.box;

public final class R {
    /**
     * style属性
     *
     */
    public static final class style {
        public static final int AppBaseTheme=0x7f0b0000;
        public static final int AppTheme=0x7f0b0001;
    }
    /**
     * 字符串
     *
     */
    public static final class string {
        public static final int app_name=0x7f0a0001;
    }
    /**
     * 布局
     *
     */
    public static final class layout {
        public static final int layout=0x7f080000;
    }

    /**
     * 控件ID
     *
     */
    public static final class id {
        public static final int container=0x7f06000a;
        public static final int surface=0x7f06001b;
    }
    /**
     * 图片资源
     *
     */
    public static final class drawable {
        public static final int default_button_normal=0x7f05000d;
        public static final int default_button_pressed=0x7f05000e;
        public static final int default_container=0x7f05000f;
        public static final int default_listbox=0x7f050010;
        public static final int ic_launcher=0x7f05001d;
        public static final int joystic_back=0x7f05001e;
        public static final int joystic_stic=0x7f05001f;
    }
    public static final class color {
        public static final int listbox_back=0x7f030000;
    }
}
