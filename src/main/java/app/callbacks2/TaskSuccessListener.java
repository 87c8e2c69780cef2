package app.callbacks2;

import android.text.TextUtils;

import com.adcolony.sdk.f0_2;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.otaliastudios.cameraview.CameraView;
import com.vungle.warren.model.j_2;

import camera.CameraDispatch;
import camera.Logger;

import appset.AppSetConfig;

/**
 * Type 0 expects a CameraEngine target and a Void result. Every other type expects an AppSetConfig
 * target and an AppSetIdInfo result, so the target and the type must match or the casts throw.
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
            case 0:
                Void param = (Void) successResult;
                f0_2 selfInject = (f0_2) ((CameraEngine) this.target).colorTypes;
                Logger logger = (Logger) selfInject.e;
                String str = "dispatchOnCameraClosed";

                logger.log(1, str);
                ((CameraView) selfInject.f).l.post(new CameraDispatch(selfInject, 2));
                break;
            default:
                AppSetIdInfo appSetInfo = (AppSetIdInfo) successResult;
                // A null result leaves cfg.appSetId unchanged and sends nothing.
                if (appSetInfo == null) {
                    break;
                } else {
                    AppSetConfig cfg = (AppSetConfig) target;
                    cfg.appSetId = appSetInfo.getId();
                    // The id is stored even when empty, but it is sent only when it is non-empty.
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
