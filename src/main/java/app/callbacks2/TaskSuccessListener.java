/*
 * Handles a successful app set id lookup by storing the id on the target AppSetConfig. When the id
 * is non-empty, it also sends an appSetIdCookie message that carries the id under appSetId through
 * the config's sender. The type code is stored, but every value takes the same default branch.
 */
package app.callbacks2;

import android.text.TextUtils;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.vungle.warren.model.j_2;

import appset.AppSetConfig;

/**
 * Expects an AppSetConfig target and an AppSetIdInfo result, or the casts throw.
 */
public final class TaskSuccessListener implements OnSuccessListener {
    public final int type;
    public final Object target;

    public TaskSuccessListener(Object targetObject, int typeValue) {
        this.type = typeValue;
        this.target = targetObject;
    }

    @Override
    public final void onSuccess(Object successResult) {
        switch (this.type) {
            default:
                AppSetIdInfo appSetInfo = (AppSetIdInfo) successResult;
                // A null result leaves the config untouched; a null or empty id is still stored,
                // but TextUtils.isEmpty keeps it from being sent.
                if (appSetInfo == null) {
                    break;
                } else {
                    AppSetConfig cfg = (AppSetConfig) target;
                    cfg.appSetId = appSetInfo.getId();
                    if (!TextUtils.isEmpty(cfg.appSetId)) {
                        j_2 msg = new j_2("appSetIdCookie");
                        msg.d(cfg.appSetId, "appSetId");
                        cfg.sender.send(msg, null, false);
                    }
                    break;
                }
        }
    }
}
