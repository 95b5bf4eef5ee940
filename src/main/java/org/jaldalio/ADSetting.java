/*
 * Holds where and how an ad is shown: vertical and horizontal location, two margins, a type, a
 * language and a currency symbol. Values are gathered on the nested Builder, which starts from
 * fixed defaults and is changed through chained setters. build() hands the builder to the
 * constructor, which copies each field through the Builder's static getters. Changing the builder
 * after build() does not alter settings already built.
 */
package org.jaldalio;

import stringhelpers.TextJoiner;

import numberhelpers.NumberAppender;

public class ADSetting {
    public AD_VER_LOCATION verLocation;
    public AD_HOR_LOCATION horLocation;
    /**
     * Margins are plain ints with no range check; the builder passes on whatever it was given,
     * negative values included.
     */
    public int verMargin, horMargin;

    public AD_TYPE type;

    /**
     * The initializers for lang and currencySymbol are overwritten in the constructor, so a built
     * setting always carries the builder's values, null included if the builder was given null.
     */
    public String lang = StringTools.StringDecoder.decode("", "");

    public String currencySymbol = StringTools.StringDecoder.decode("", "");

    /**
     * Reads every value from the builder instead of taking arguments; a null builder fails with a
     * NullPointerException at the first getter call.
     */
    public ADSetting(Builder builder){
        this.verLocation = Builder.getVerLocation2(builder);
        this.horLocation = Builder.getHorLocation2(builder);
        this.verMargin = Builder.getVerMargin2(builder);
        this.horMargin = Builder.getHorMargin2(builder);
        this.type = Builder.getType2(builder);
        this.lang = Builder.getLang2(builder);
        this.currencySymbol = Builder.getCurrencySymbol2(builder);
    }

    public AD_VER_LOCATION getVerLocation(){
        return this.verLocation;
    }

    public AD_HOR_LOCATION getHorLocation(){
        return this.horLocation;
    }

    public int getVerMargin(){
        return this.verMargin;
    }

    public int getHorMargin(){
        return this.horMargin;
    }

    public AD_TYPE getType(){
        return this.type;
    }

    public String getLang(){
        return this.lang;
    }

    public String getCurrencySymbol(){
        return this.currencySymbol;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringTools.StringDecoder.decode("", ""));
        sb.append(this.verLocation); sb.append(StringTools.StringDecoder.decode("", "")); sb.append(this.horLocation); sb.append(StringTools.StringDecoder.decode("", ""));
        NumberAppender.appendNumber(sb, this.verMargin, "", "");
        NumberAppender.appendNumber(sb, this.horMargin, "", "");
        // The type and language follow the margins, the language is closed with a quote, and
        // TextJoiner receives the currency symbol and the closing "'}" suffix to produce the
        // returned text.
        return TextJoiner.appendAndBuild(sb.append(this.type).append(StringTools.StringDecoder.decode("", "")).append(this.lang).append('\'')
                .append(StringTools.StringDecoder.decode("", "")), this.currencySymbol, "'}");
    }

    public static class Builder{
        public AD_VER_LOCATION verLocation;
        public AD_HOR_LOCATION horLocation;
        public int verMargin, horMargin;

        public AD_TYPE type;

        public String lang;

        public String currencySymbol;

        /**
         * A builder used with no setter still yields a full setting: TOP, CENTER, zero margins and
         * type GW. The setters below return this so calls can be chained, and none of them checks
         * for null.
         */
        public Builder(){
            this.verLocation = AD_VER_LOCATION.TOP;
            this.horLocation = AD_HOR_LOCATION.CENTER;
            this.verMargin = 0;
            this.horMargin = 0;
            this.type = AD_TYPE.GW;

            this.lang = StringTools.StringDecoder.decode("", "");

            this.currencySymbol = StringTools.StringDecoder.decode("", "");
        }

        public Builder verLocation(AD_VER_LOCATION verLocation){
            this.verLocation = verLocation;
            return this;
        }

        public Builder horLocation(AD_HOR_LOCATION horLocation){
            this.horLocation = horLocation;
            return this;
        }

        public Builder verMargin(int verMargin){
            this.verMargin = verMargin;
            return this;
        }

        public Builder horMargin(int horMargin){
            this.horMargin = horMargin;
            return this;
        }

        public Builder type(AD_TYPE type){
            this.type = type;
            return this;
        }

        public Builder lang(String lang){
            this.lang = lang;
            return this;
        }

        public Builder currencySymbol(String currencySymbol){
            this.currencySymbol = currencySymbol;
            return this;
        }

        /**
         * Static accessors that, in this code, only the ADSetting constructor uses to read each
         * builder field.
         */
        public static AD_VER_LOCATION getVerLocation2(Builder builder) {return builder.verLocation;}

        public static AD_HOR_LOCATION getHorLocation2(Builder builder) {return builder.horLocation;}

        public static int getVerMargin2(Builder builder) {return builder.verMargin;}

        public static int getHorMargin2(Builder builder) {return builder.horMargin;}

        public static AD_TYPE getType2(Builder builder) {return builder.type;}

        public static String getLang2(Builder builder) {return builder.lang;}

        public static String getCurrencySymbol2(Builder builder) {return builder.currencySymbol;}

        public ADSetting build(){
            return new ADSetting(this);
        }
    }
}
