package androidx.lifecycle.runtime;

public final class R {

    public static final class id {
        public static final int view_tree_lifecycle_owner;

        private id() {
        }

        static {
            view_tree_lifecycle_owner = com.cleversolutions.adapters.safedk.R.id.view_tree_lifecycle_owner;
        }
    }

    private R() {
    }
}
