package com.download.library;

public final class R {

    private R() {
    }

    public static final class xml {
        public static final int download_files_public = 0x7f130000;

        private xml() {
        }
    }

    public static final class string {
        public static final int download_click_open = 0x7f100070;
        public static final int download_coming_soon_download = 0x7f100071;
        public static final int download_current_downloaded_length = 0x7f100072;
        public static final int download_current_downloading_progress = 0x7f100073;
        public static final int download_download_fail = 0x7f100074;
        public static final int download_file_download = 0x7f100075;
        public static final int download_paused = 0x7f100076;
        public static final int download_tips = 0x7f100077;
        public static final int download_trickter = 0x7f100078;

        private string() {
        }
    }
}
