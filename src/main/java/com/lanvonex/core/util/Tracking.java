/*
 * Defines the fixed vocabulary of analytics names: event categories, event actions and screen
 * names, each a named TrackingObject constant. Some screens are subclasses that derive extra child
 * names by appending a suffix to the screen name, such as "login/success". Every TrackingObject
 * carries its name and an enabled flag and can be passed between Android components as a
 * Parcelable. Each subclass writes its own children after the base fields and reads them back in
 * the same order. Screens declared with setEnabled(false) carry that flag in the object itself.
 */
package com.lanvonex.core.util;

import android.os.Parcel;
import android.os.Parcelable;

public class Tracking {

    /**
     * Category names used as the category of an event, as SubscriptionPurchaser does when it
     * passes errorCategory to trackEvent.
     */
    public static class Category {

        /**
         * These constants are shared static instances, and TrackingObject is mutable through
         * setEnabled. A flag changed on one of them is therefore seen by every caller for the rest
         * of the process.
         */
        public static final TrackingObject watchCategory = new TrackingObject("watch");
        public static final TrackingObject setCategory = new TrackingObject("set");
        public static final TrackingObject removeCategory = new TrackingObject("remove");
        public static final TrackingObject errorCategory = new TrackingObject("error");
        public static final TrackingObject zapiErrorCategory = new TrackingObject("zapi_error");
        public static final TrackingObject recordingsCategory = new TrackingObject("recordings");
        public static final TrackingObject castingCategory = new TrackingObject("casting");
        public static final TrackingObject openPageCategory = new TrackingObject("openPage");
        public static final TrackingObject advertisingCategory = new TrackingObject("advertising");
        public static final TrackingObject tabNavigationCategory = new TrackingObject("tabNavigation");
        public static final TrackingObject teaserCollectionsCategory = new TrackingObject("teaserCollections");
        public static final TrackingObject seriesInfoCategory = new TrackingObject("seriesInfo");
        public static final TrackingObject programInfoCategory = new TrackingObject("programInfo");
    }

    /**
     * Action names paired with a category in an event. Several values, such as "set", "avod" and
     * "tvod", repeat strings found in Category or Screen but are distinct objects. TrackingObject
     * does not override equals, so matching by object differs from matching by getName.
     */
    public static class ActionEvent {

        public static final TrackingObject tvodAction = new TrackingObject("tvod");
        public static final TrackingObject avodAction = new TrackingObject("avod");
        public static final TrackingObject liveAction = new TrackingObject("live");
        public static final TrackingObject recallAction = new TrackingObject("recall");
        public static final TrackingObject pvrAction = new TrackingObject("pvr");
        public static final TrackingObject timeshiftAction = new TrackingObject("timeshift");
        public static final TrackingObject chromecastAction = new TrackingObject("chromecast");
        public static final TrackingObject exoPlayerAction = new TrackingObject("exoPlayer");
        /**
         * The action that SubscriptionPurchaser.purchase records, with the label "sku:" followed
         * by the subscription id.
         */
        public static final TrackingObject subscriptionRetriedAction = new TrackingObject("subscriptionRetried");
        public static final TrackingObject setAction = new TrackingObject("set");
        public static final TrackingObject unsetAction = new TrackingObject("unset");
        public static final TrackingObject setSeriesAction = new TrackingObject("set_series");
        public static final TrackingObject unsetSeriesAction = new TrackingObject("unset_series");
        public static final TrackingObject startCastingAction = new TrackingObject("startCasting");
        public static final TrackingObject startAction = new TrackingObject("start");
        public static final TrackingObject skipAction = new TrackingObject("skip");
        public static final TrackingObject completeAction = new TrackingObject("complete");
        public static final TrackingObject impressionAction = new TrackingObject("impression");
        public static final TrackingObject showAction = new TrackingObject("show");
        public static final TrackingObject clickTabAction = new TrackingObject("clickTab");
        public static final TrackingObject filterAction = new TrackingObject("filter");
        public static final TrackingObject sortAction = new TrackingObject("sort");
        public static final TrackingObject switchTabAction = new TrackingObject("switchTab");
        public static final TrackingObject openAction = new TrackingObject("open");
        public static final TrackingObject livePvrRecallAction = new TrackingObject("live_recall_pvr");
    }

    /**
     * Screen names. Plain screens are TrackingObjects, while the subclass screens also expose
     * child names for actions within that screen.
     */
    public static class Screen {

        public static final TrackingObject avodScreen = new TrackingObject("avod");
        public static final TrackingObject tvodScreen = new TrackingObject("tvod");
        public static final TrackingObject tvodAllMoviesScreen = new TrackingObject("tvod_all_movies");
        public static final TrackingObject tvodMyMoviesScreen = new TrackingObject("tvod_my_movies");
        public static final TrackingObject channelListScreen = new TrackingObject("channel_list");
        /**
         * Each SuccessFailureScreen builds two children from its name, so "login" gives
         * "login/success" and "login/failure".
         */
        public static final SuccessFailureScreen loginScreen = new SuccessFailureScreen("login");
        public static final SuccessFailureScreen signupScreen = new SuccessFailureScreen("signup");
        public static final SuccessFailureScreen facebookLoginScreen = new SuccessFailureScreen("facebook_login");
        public static final SuccessFailureScreen facebookSignupScreen = new SuccessFailureScreen("facebook_signup");
        public static final SuccessFailureScreen googleLoginScreen = new SuccessFailureScreen("google_login");
        public static final SuccessFailureScreen googleSignupScreen = new SuccessFailureScreen("google_signup");

        /**
         * setEnabled returns the same object, which lets the flag be set inside the static
         * initializer. These screens start disabled, while the others keep the default true.
         */
        public static final TrackingObject programInfoScreen = new TrackingObject("program_info").setEnabled(false);
        public static final TrackingObject programMiniInfoScreen = new TrackingObject("program_miniinfo").setEnabled(false);
        public static final TrackingObject programInfoMiniScreen = new TrackingObject("program_info_mini").setEnabled(false);
        public static final TrackingObject recordingsScreen = new TrackingObject("recordings");
        public static final TrackingObject previewScreen = new TrackingObject("preview");
        public static final TrackingObject guideScreen = new TrackingObject("guide");
        public static final ShopScreen shopScreen = new ShopScreen("shop");
        /**
         * The declared type is TrackingObject although the instance is a ShopScreen, so its
         * "usage_budget/purchase" child is reachable only after a cast.
         */
        public static final TrackingObject usageBudgetScreen = new ShopScreen("usage_budget");
        /**
         * The slash here is part of the screen's own name, not a derived child as in the
         * subclasses below.
         */
        public static final TrackingObject logoutCompleteScreen = new TrackingObject("logout/complete");
        public static final TrackingObject searchScreen = new TrackingObject("search").setEnabled(false);
        public static final TrackingObject myAccountScreen = new TrackingObject("myaccount");
        public static final HelpScreen helpScreen = new HelpScreen("help");
        public static final SettingsScreen settingsScreen = new SettingsScreen("settings");
        public static final TrackingObject zapScreen = new TrackingObject("zap");
        public static final TrackingObject pinScreen = new TrackingObject("pin");
        public static final TrackingObject tvInputFrameworkScreen = new TrackingObject("tv_input_framework");
        public static final TrackingObject chromecastIconScreen = new TrackingObject("chromecast_icon");
        public static final TrackingObject recoveringFromDisconnectScreen = new TrackingObject("recovering_from_disconnect");
        public static final TrackingObject navigationScreen = new TrackingObject("navigation");
        public static final TrackingObject deepLinkScreen = new TrackingObject("deep_link");
        public static final TrackingObject resumeScreen = new TrackingObject("resume");
        public static final TrackingObject tvPlayerScreen = new TrackingObject("tvplayer").setEnabled(false);
        public static final TrackingObject editFavoritesScreen = new TrackingObject("edit_favorites").setEnabled(false);
        public static final TrackingObject recoveringFromDrmExceptionScreen = new TrackingObject("recovering_from_drm_exception");
        public static final TrackingObject highlightsScreen = new TrackingObject("highlights");
        public static final TrackingObject drilldownScreen = new TrackingObject("drilldown").setEnabled(false);
        public static final TrackingObject hubScreen = new TrackingObject("hub").setEnabled(false);
        public static final TrackingObject continuousRecallScreen = new TrackingObject("continuous_recall");
        public static final TrackingObject onboardingScreen = new TrackingObject("onboarding");
        public static final TrackingObject mobilePlayerScreen = new TrackingObject("mobile_player").setEnabled(false);
        public static final TrackingObject castPlayerScreen = new TrackingObject("cast_player").setEnabled(false);
        public static final TrackingObject teletextScreen = new TrackingObject("teletext");
        public static final TrackingObject hubTypeRecordingsScreen = new TrackingObject("hub_type_recordings");
        public static final TrackingObject recordingsUpsellScreen = new TrackingObject("recordings_upsell");
        public static final TrackingObject seriesInfoScreen = new TrackingObject("series_info");
        public static final TrackingObject watchAfterDrmErrorScreen = new TrackingObject("watch_after_drm_error");


        /**
         * Screen that carries separate success and failure names alongside its own. All three are
         * parcelled together so the children survive passing between components.
         */
        public static class SuccessFailureScreen extends TrackingObject {

            /**
             * These fields are public and non-final, so reassigning one replaces the name used for
             * that outcome on the shared constant.
             */
            public TrackingObject successTracking;
            public TrackingObject failureTracking;

            /**
             * This constructor is package-private, so new instances can only be built from this
             * package.
             */
            SuccessFailureScreen(String name) {
                super(name);
                successTracking = new TrackingObject(name + "/success");
                failureTracking = new TrackingObject(name + "/failure");
            }

            /**
             * Reads in the same order writeToParcel writes: base name and flag, then success, then
             * failure. Changing one order without the other would swap or corrupt the children.
             */
            protected SuccessFailureScreen(Parcel in) {
                super(in);
                // readParcelable rebuilds the class recorded by writeParcelable, using this class
                // loader to find it, and a child written as null reads back as null.
                successTracking = in.readParcelable(TrackingObject.class.getClassLoader());
                failureTracking = in.readParcelable(TrackingObject.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The base fields must be written first, because the Parcel constructor calls
                // super(in) before it reads the children.
                super.writeToParcel(dest, flags);
                dest.writeParcelable(successTracking, flags);
                dest.writeParcelable(failureTracking, flags);
            }

            /**
             * Returns 0 because no file descriptors are contained in the parcelled data.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Parcel needs this public static CREATOR to rebuild the subtype. Unparcelled screens
             * are new objects, not the constants declared above.
             */
            public static final Parcelable.Creator<SuccessFailureScreen> CREATOR = new Creator<SuccessFailureScreen>() {
                @Override
                public SuccessFailureScreen createFromParcel(Parcel in) {
                    return new SuccessFailureScreen(in);
                }

                @Override
                public SuccessFailureScreen[] newArray(int size) {
                    return new SuccessFailureScreen[size];
                }
            };
        }

        /**
         * Help screen with four child names; "help" gives "help/help", "help/rate", "help/like"
         * and "help/sendfeedback".
         */
        public static class HelpScreen extends TrackingObject {

            public TrackingObject helpTracking;
            public TrackingObject rateTracking;
            public TrackingObject likeTracking;
            public TrackingObject sendFeedbackTracking;

            HelpScreen(String name) {
                super(name);
                helpTracking = new TrackingObject(name + "/help");
                rateTracking = new TrackingObject(name + "/rate");
                likeTracking = new TrackingObject(name + "/like");
                sendFeedbackTracking = new TrackingObject(name + "/sendfeedback");
            }

            /**
             * Reads children in write order: help, rate, like, send feedback, after the base name
             * and flag.
             */
            protected HelpScreen(Parcel in) {
                super(in);
                helpTracking = in.readParcelable(TrackingObject.class.getClassLoader());
                rateTracking = in.readParcelable(TrackingObject.class.getClassLoader());
                likeTracking = in.readParcelable(TrackingObject.class.getClassLoader());
                sendFeedbackTracking = in.readParcelable(TrackingObject.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the base fields first and then the children, in the order the Parcel
                // constructor reads them.
                super.writeToParcel(dest, flags);
                dest.writeParcelable(helpTracking, flags);
                dest.writeParcelable(rateTracking, flags);
                dest.writeParcelable(likeTracking, flags);
                dest.writeParcelable(sendFeedbackTracking, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Rebuilds a HelpScreen so its four children are restored. The base CREATOR would
             * produce a plain TrackingObject without them.
             */
            public static final Parcelable.Creator<HelpScreen> CREATOR = new Creator<HelpScreen>() {
                @Override
                public HelpScreen createFromParcel(Parcel in) {
                    return new HelpScreen(in);
                }

                @Override
                public HelpScreen[] newArray(int size) {
                    return new HelpScreen[size];
                }
            };
        }

        /**
         * Shop screen with one purchase child; "shop" gives "shop/purchase", and "usage_budget"
         * gives "usage_budget/purchase".
         */
        public static class ShopScreen extends TrackingObject {

            public TrackingObject purchaseTracking;

            ShopScreen(String name) {
                super(name);
                purchaseTracking = new TrackingObject(name + "/purchase");
            }

            /**
             * Reads the purchase child after the base fields, matching writeToParcel.
             */
            protected ShopScreen(Parcel in) {
                super(in);
                purchaseTracking = in.readParcelable(TrackingObject.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeParcelable(purchaseTracking, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Rebuilds a ShopScreen, including for the usage budget constant whose declared type
             * hides the subclass.
             */
            public static final Parcelable.Creator<ShopScreen> CREATOR = new Creator<ShopScreen>() {
                @Override
                public ShopScreen createFromParcel(Parcel in) {
                    return new ShopScreen(in);
                }

                @Override
                public ShopScreen[] newArray(int size) {
                    return new ShopScreen[size];
                }
            };
        }

        /**
         * Settings screen with children for the two bitrate choices, giving "settings/bitratewlan"
         * and "settings/bitratemobile".
         */
        public static class SettingsScreen extends TrackingObject {

            public TrackingObject bitrateWlanTracking;
            public TrackingObject bitrateMobileTracking;

            SettingsScreen(String name) {
                super(name);
                bitrateWlanTracking = new TrackingObject(name + "/bitratewlan");
                bitrateMobileTracking = new TrackingObject(name + "/bitratemobile");
            }

            /**
             * Reads WLAN first and then mobile, the same order writeToParcel uses.
             */
            protected SettingsScreen(Parcel in) {
                super(in);
                bitrateWlanTracking = in.readParcelable(TrackingObject.class.getClassLoader());
                bitrateMobileTracking = in.readParcelable(TrackingObject.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeParcelable(bitrateWlanTracking, flags);
                dest.writeParcelable(bitrateMobileTracking, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Rebuilds a SettingsScreen so both bitrate children are restored with it.
             */
            public static final Parcelable.Creator<SettingsScreen> CREATOR = new Creator<SettingsScreen>() {
                @Override
                public SettingsScreen createFromParcel(Parcel in) {
                    return new SettingsScreen(in);
                }

                @Override
                public SettingsScreen[] newArray(int size) {
                    return new SettingsScreen[size];
                }
            };
        }
    }

    /**
     * Named analytics item with an on/off flag that is Parcelable. It is the base type for every
     * constant above and for the screen subclasses that add child names.
     */
    public static class TrackingObject implements Parcelable {

        private String name;
        /**
         * The default true applies to the String constructor. The Parcel constructor overwrites it
         * with the value read from the stream.
         */
        private boolean enabled = true;

        protected TrackingObject(Parcel in) {
            name = in.readString();
            // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
            enabled = in.readByte() != 0;
        }

        public TrackingObject(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns this so it can be chained where a constant is declared. It changes the object
         * shared by everyone who holds that constant.
         */
        public TrackingObject setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public boolean getEnabled() {
            return enabled;
        }

        /**
         * Returns the same value as getName.
         */
        @Override
        @Deprecated
        public String toString() {
            return name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            // The flag travels as one byte: 1 for enabled and 0 for disabled.
            dest.writeByte((byte) (enabled ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds a plain TrackingObject from name and flag only. Each subclass declares its own
         * CREATOR so its children are read too.
         */
        public static final Parcelable.Creator<TrackingObject> CREATOR = new Creator<TrackingObject>() {
            @Override
            public TrackingObject createFromParcel(Parcel in) {
                return new TrackingObject(in);
            }

            @Override
            public TrackingObject[] newArray(int size) {
                return new TrackingObject[size];
            }
        };
    }

}
