package com.calderel.scalruerview;

public final class R {
    private R() {
    }

    public static final class attr {
        /**
         *  默认值
         */
        public static final int defaultvalue = 0x7f0401a4;
        /**
         *  item间距
         */
        public static final int itemspacing = 0x7f04027f;
        public static final int lincolor = 0x7f0402da;
        public static final int linheight = 0x7f0402de;
        public static final int maxlinlenght = 0x7f04032e;
        public static final int maxvalue = 0x7f04032f;
        public static final int middlinlenght = 0x7f040334;
        public static final int minlinlenght = 0x7f04033a;
        public static final int minvalue = 0x7f04033b;
        /**
         *  每段所占数值
         */
        public static final int perspanvalue = 0x7f040390;
        public static final int textcolor = 0x7f040658;
        /**
         *  文字距离刻度
         */
        public static final int textmarglin = 0x7f040659;
        public static final int textsize = 0x7f04065a;

        private attr() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f1100f4;

        private string() {
        }
    }

    public static final class styleable {
        public static final int VertcalSralRulerView_defaultvalue = 0;
        public static final int VertcalSralRulerView_itemspacing = 1;
        public static final int VertcalSralRulerView_lincolor = 2;
        public static final int VertcalSralRulerView_linheight = 3;
        public static final int VertcalSralRulerView_maxlinlenght = 4;
        public static final int VertcalSralRulerView_maxvalue = 5;
        public static final int VertcalSralRulerView_middlinlenght = 6;
        public static final int VertcalSralRulerView_minlinlenght = 7;
        public static final int VertcalSralRulerView_minvalue = 8;
        public static final int VertcalSralRulerView_perspanvalue = 9;
        public static final int VertcalSralRulerView_textcolor = 10;
        public static final int VertcalSralRulerView_textmarglin = 11;
        public static final int VertcalSralRulerView_textsize = 12;
        public static final int[] VertcalSralRulerView = {
                0x7f0401a4, 0x7f04027f, 0x7f0402da, 0x7f0402de,
                0x7f04032e, 0x7f04032f, 0x7f040334, 0x7f04033a,
                0x7f04033b, 0x7f040390, 0x7f040658, 0x7f040659,
                0x7f04065a
        };

        private styleable() {
        }
    }
}
