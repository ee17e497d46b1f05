package com.cydetro.breakdance_tutorial;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int btnperfec=0x7f020000;
        public static final int dificultad=0x7f020001;
        public static final int esttecnica=0x7f020002;
        public static final int fondobueno=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int informaciones=0x7f020005;
        public static final int nuevacarga=0x7f020006;
        public static final int ritmo=0x7f020007;
        public static final int tecdifdif=0x7f020008;
        public static final int tecnica=0x7f020009;
        public static final int tecnidificul=0x7f02000a;
        public static final int tectec=0x7f02000b;
    }
    public static final class id {
        public static final int action_settings=0x7f090013;
        public static final int adsbanner=0x7f09000d;
        public static final int beabyfreez=0x7f090001;
        public static final int button2=0x7f09000b;
        public static final int button3=0x7f09000a;
        public static final int button4=0x7f09000c;
        public static final int chair=0x7f09000f;
        public static final int flare=0x7f090007;
        public static final int imagLogo=0x7f090004;
        public static final int indian=0x7f090003;
        public static final int loadText=0x7f090005;
        public static final int menu_settings=0x7f090012;
        public static final int progressBar1=0x7f090006;
        public static final int salsa=0x7f090002;
        public static final int sixstep=0x7f090000;
        public static final int swipes=0x7f090009;
        public static final int threestep=0x7f090010;
        public static final int turtle=0x7f09000e;
        public static final int videoView_video=0x7f090011;
        public static final int windmill=0x7f090008;
    }
    public static final class layout {
        public static final int activity_basico=0x7f030000;
        public static final int activity_carga=0x7f030001;
        public static final int activity_experto=0x7f030002;
        public static final int activity_main=0x7f030003;
        public static final int activity_normal=0x7f030004;
        public static final int activity_segunda=0x7f030005;
    }
    public static final class menu {
        public static final int activity_basico=0x7f080000;
        public static final int activity_carga=0x7f080001;
        public static final int activity_experto=0x7f080002;
        public static final int activity_main=0x7f080003;
        public static final int activity_normal=0x7f080004;
        public static final int activity_segunda=0x7f080005;
        public static final int cabecera=0x7f080006;
    }
    public static final class raw {
        public static final int bebabyfreez=0x7f040000;
        public static final int chair=0x7f040001;
        public static final int flare=0x7f040002;
        public static final int ga=0x7f040003;
        public static final int indian=0x7f040004;
        public static final int salsarock=0x7f040005;
        public static final int sixstep=0x7f040006;
        public static final int swipe=0x7f040007;
        public static final int theestep=0x7f040008;
        public static final int turtel=0x7f040009;
        public static final int widmill=0x7f04000a;
    }
    public static final class string {
        public static final int Basico=0x7f060008;
        public static final int Destreza=0x7f06000b;
        public static final int Experto=0x7f06000a;
        public static final int Fuerza=0x7f06000d;
        public static final int Normal=0x7f060009;
        public static final int Ritmo=0x7f06000c;
        public static final int action_settings=0x7f06000f;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int menu_settings=0x7f060002;
        public static final int title_activity_basico=0x7f060005;
        public static final int title_activity_cabecera=0x7f06000e;
        public static final int title_activity_experto=0x7f060007;
        public static final int title_activity_main=0x7f060003;
        public static final int title_activity_normal=0x7f060006;
        public static final int title_activity_segunda=0x7f060004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
