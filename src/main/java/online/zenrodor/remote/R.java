package online.zenrodor.remote;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int bb_blue = 2131099681;
        public static int bb_blue_dark = 2131099682;
        public static int bb_orange = 2131099683;
        public static int ic_launcher_background = 2131099704;
    }

    public static final class drawable {
        private drawable() {}

        public static int bb_mark = 2131230799;
        public static int bb_pill = 2131230800;
        public static int ic_launcher_foreground = 2131230829;
        public static int ic_launcher_monochrome = 2131230830;
    }

    public static final class id {
        private id() {}

        public static int bb_add = 2131296325;
        public static int bb_detail = 2131296326;
        public static int bb_empty = 2131296327;
        public static int bb_f_address = 2131296328;
        public static int bb_f_desktop = 2131296329;
        public static int bb_f_menu = 2131296330;
        public static int bb_f_name = 2131296331;
        public static int bb_f_password = 2131296332;
        public static int bb_f_save = 2131296333;
        public static int bb_f_username = 2131296334;
        public static int bb_mode = 2131296335;
        public static int bb_name = 2131296336;
        public static int bb_servers = 2131296337;
    }

    public static final class layout {
        private layout() {}

        public static int bb_activity_server_form = 2131492897;
        public static int bb_activity_servers = 2131492898;
        public static int bb_item_server = 2131492899;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131623936;
    }

    public static final class string {
        private string() {}

        public static int app_title = 2131689503;
        public static int bb_add_server = 2131689504;
        public static int bb_app_name = 2131689505;
        public static int bb_bad_address = 2131689506;
        public static int bb_connect = 2131689507;
        public static int bb_delete = 2131689508;
        public static int bb_delete_confirm = 2131689509;
        public static int bb_edit = 2131689510;
        public static int bb_edit_server = 2131689511;
        public static int bb_empty = 2131689512;
        public static int bb_f_address = 2131689513;
        public static int bb_f_address_hint = 2131689514;
        public static int bb_f_address_note = 2131689515;
        public static int bb_f_name = 2131689516;
        public static int bb_f_name_hint = 2131689517;
        public static int bb_f_open_as = 2131689518;
        public static int bb_f_open_desktop = 2131689519;
        public static int bb_f_open_menu = 2131689520;
        public static int bb_f_password = 2131689521;
        public static int bb_f_password_note = 2131689522;
        public static int bb_f_username = 2131689523;
        public static int bb_mode_desktop = 2131689524;
        public static int bb_mode_menu = 2131689525;
        public static int bb_save = 2131689526;
        public static int bb_saved = 2131689527;
        public static int bb_tagline = 2131689528;
    }

    public static final class style {
        private style() {}

        public static int BbLabel = 2131755170;
        public static int BbNote = 2131755171;
        public static int Theme_Main = 2131755308;
    }

    public static final class xml {
        private xml() {}

        public static int file_provider_paths = 2131886084;
    }
}
