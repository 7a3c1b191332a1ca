package com.calnera.bouncingballwallpaper;

public final class R {
    public static final class array {
        public static final int BackGround1=0x7f040007;
        public static final int BackGround=0x7f040006;
        public static final int Speed1=0x7f040005;
        public static final int Speed=0x7f040004;
        public static final int image1=0x7f040003;
        public static final int image=0x7f040002;
        public static final int redius1=0x7f040001;
        public static final int redius=0x7f040000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int color=0x7f060001;
        public static final int custom_theme_color=0x7f060000;
    }
    public static final class drawable {
        public static final int transparentlarge=0x7f020008;
        public static final int wp2=0x7f02000c;
        public static final int wp3=0x7f02000d;
        public static final int wp4=0x7f02000e;
        public static final int wp5=0x7f02000f;
        public static final int wp1=0x7f02000b;
        public static final int div1=0x7f020003;
        public static final int firebubblemedium=0x7f020005;
        public static final int circlelarge=0x7f020000;
        public static final int transparentsmall=0x7f02000a;
        public static final int transparentmedium=0x7f020009;
        public static final int circlemedium=0x7f020001;
        public static final int firebubblelarge=0x7f020004;
        public static final int firebubblesmall=0x7f020006;
        public static final int icon=0x7f020007;
        public static final int circlesmall=0x7f020002;
    }
    public static final class id {
        public static final int player=0x7f080000;
        public static final int time=0x7f080001;
        public static final int bubbles=0x7f080002;
        public static final int click=0x7f080003;
    }
    public static final class layout {
        public static final int main=0x7f030002;
        public static final int layout=0x7f030001;
        public static final int settings=0x7f030003;
        public static final int array=0x7f030000;
    }
    public static final class string {
        public static final int title=0x7f050003;
        public static final int app_name=0x7f050001;
        public static final int description=0x7f050002;
        public static final int hello=0x7f050000;
    }
    public static final class style {
        public static final int Theme_Translucent=0x7f070000;
    }
}
