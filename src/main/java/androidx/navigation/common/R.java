package androidx.navigation.common;

public final class R {

    public static final class attr {
        public static final int action = com.cleversolutions.adapters.safedk.R.attr.action;
        public static final int argType = com.cleversolutions.adapters.safedk.R.attr.argType;
        public static final int destination = com.cleversolutions.adapters.safedk.R.attr.destination;
        public static final int enterAnim = com.cleversolutions.adapters.safedk.R.attr.enterAnim;
        public static final int exitAnim = com.cleversolutions.adapters.safedk.R.attr.exitAnim;
        public static final int launchSingleTop = com.cleversolutions.adapters.safedk.R.attr.launchSingleTop;
        public static final int mimeType = com.cleversolutions.adapters.safedk.R.attr.mimeType;
        public static final int nullable = com.cleversolutions.adapters.safedk.R.attr.nullable;
        public static final int popEnterAnim = com.cleversolutions.adapters.safedk.R.attr.popEnterAnim;
        public static final int popExitAnim = com.cleversolutions.adapters.safedk.R.attr.popExitAnim;
        public static final int popUpTo = com.cleversolutions.adapters.safedk.R.attr.popUpTo;
        public static final int popUpToInclusive = com.cleversolutions.adapters.safedk.R.attr.popUpToInclusive;
        public static final int popUpToSaveState = com.cleversolutions.adapters.safedk.R.attr.popUpToSaveState;
        public static final int restoreState = com.cleversolutions.adapters.safedk.R.attr.restoreState;
        public static final int route;
        public static final int startDestination;
        public static final int uri;

        private attr() {
        }

        static {
            route = com.cleversolutions.adapters.safedk.R.attr.route;
            startDestination = com.cleversolutions.adapters.safedk.R.attr.startDestination;
            uri = 2130969990;
        }
    }

    public static final class styleable {
        public static final int NavAction_android_id = 0;
        public static final int NavAction_destination = 1;
        public static final int NavAction_enterAnim = 2;
        public static final int NavAction_exitAnim = 3;
        public static final int NavAction_launchSingleTop = 4;
        public static final int NavAction_popEnterAnim = 5;
        public static final int NavAction_popExitAnim = 6;
        public static final int NavAction_popUpTo = 7;
        public static final int NavAction_popUpToInclusive = 8;
        public static final int NavAction_popUpToSaveState = 9;
        public static final int NavAction_restoreState = 10;
        public static final int NavArgument_android_defaultValue = 1;
        public static final int NavArgument_android_name = 0;
        public static final int NavArgument_argType = 2;
        public static final int NavArgument_nullable = 3;
        public static final int NavDeepLink_action = 1;
        public static final int NavDeepLink_android_autoVerify = 0;
        public static final int NavDeepLink_mimeType = 2;
        public static final int NavDeepLink_uri = 3;
        public static final int NavGraphNavigator_startDestination = 0;
        public static final int Navigator_android_id = 1;
        public static final int Navigator_android_label = 0;
        public static final int Navigator_route = 2;
        public static final int[] NavAction = {16842960, com.cleversolutions.adapters.safedk.R.attr.destination, com.cleversolutions.adapters.safedk.R.attr.enterAnim, com.cleversolutions.adapters.safedk.R.attr.exitAnim, com.cleversolutions.adapters.safedk.R.attr.launchSingleTop, com.cleversolutions.adapters.safedk.R.attr.popEnterAnim, com.cleversolutions.adapters.safedk.R.attr.popExitAnim, com.cleversolutions.adapters.safedk.R.attr.popUpTo, com.cleversolutions.adapters.safedk.R.attr.popUpToInclusive, com.cleversolutions.adapters.safedk.R.attr.popUpToSaveState, com.cleversolutions.adapters.safedk.R.attr.restoreState};
        public static final int[] NavArgument = {16842755, 16843245, com.cleversolutions.adapters.safedk.R.attr.argType, com.cleversolutions.adapters.safedk.R.attr.nullable};
        public static final int[] NavDeepLink = {16844014, com.cleversolutions.adapters.safedk.R.attr.action, com.cleversolutions.adapters.safedk.R.attr.mimeType, com.cleversolutions.adapters.safedk.R.attr.uri};
        public static final int[] NavGraphNavigator = {com.cleversolutions.adapters.safedk.R.attr.startDestination};
        public static final int[] Navigator = {16842753, 16842960, com.cleversolutions.adapters.safedk.R.attr.route};

        private styleable() {
        }
    }

    private R() {
    }
}
