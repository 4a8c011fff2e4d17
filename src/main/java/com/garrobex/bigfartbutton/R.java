package com.garrobex.bigfartbutton;

public final class R {
    public static final class anim {
        public static final int cycle_7=0x7f040000;
        public static final int shake=0x7f040001;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int buttom_menu_margin_buttom=0x7f060000;
        public static final int buttom_menu_image_H=0x7f060001;
        public static final int buttom_menu_image_W=0x7f060002;
        public static final int monkey_image_H=0x7f060003;
        public static final int monkey_image_W=0x7f060004;
        public static final int monkey_top=0x7f060005;
        public static final int dog_image_H=0x7f060006;
        public static final int dog_image_W=0x7f060007;
        public static final int dog_top=0x7f060008;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int button_icon=0x7f020001;
        public static final int dog1=0x7f020002;
        public static final int dog2=0x7f020003;
        public static final int dog_icon=0x7f020004;
        public static final int facebook_icon=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int main_button=0x7f020007;
        public static final int main_button_press=0x7f020008;
        public static final int main_button_state=0x7f020009;
        public static final int monkey1=0x7f02000a;
        public static final int monkey2=0x7f02000b;
        public static final int monkey_icon=0x7f02000c;
        public static final int twitter_icon=0x7f02000d;
    }
    public static final class id {
        public static final int action_settings=0x7f0a000c;
        public static final int ad=0x7f0a0002;
        public static final int addViewLinearLayout=0x7f0a0001;
        public static final int buttonImageView=0x7f0a0004;
        public static final int dogImageView=0x7f0a0006;
        public static final int facebookImageView=0x7f0a0008;
        public static final int imageView1=0x7f0a0000;
        public static final int imageView3=0x7f0a000a;
        public static final int mainButton=0x7f0a0009;
        public static final int maindogImageView=0x7f0a0003;
        public static final int mainmonkeyImageView=0x7f0a000b;
        public static final int monkeyImageView=0x7f0a0005;
        public static final int twitterImageView=0x7f0a0007;
    }
    public static final class layout {
        public static final int activity_dog=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_monkey=0x7f030002;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class raw {
        public static final int sound=0x7f050000;
        public static final int sound1=0x7f050001;
        public static final int sound2=0x7f050002;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
