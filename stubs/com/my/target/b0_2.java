// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

public class b0_2 {
    public static void g(b0_2 view) {
    }

    public interface d_2 {
        void a();
    }

    public static final class e_2 {
        public interface a_2 {
            void a();
        }
    }
}
