/*
 * Hands a map of string attributes to InternalApplicationBootstrapper on a background job. enqueue
 * puts the map into an Intent extra under "ATTRIBUTES", and onHandleWork reads it back and calls
 * setAttributes. The bootstrapper field is filled by ComponentInjector in onCreate, which has to
 * run before any work is handled.
 */
package cloud.priravo.sdk.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.FixedJobIntentService;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.sdk.InternalApplicationBootstrapper;

import java.util.HashMap;

import javax.inject.Inject;

public class SetAttributesService extends FixedJobIntentService {
    @Inject InternalApplicationBootstrapper internalApplicationBootstrapper;

    public static void enqueue(Context context, HashMap<String,String> map) {
        final Intent intent = new Intent();
        intent.putExtra("ATTRIBUTES",map);
        // The job id is the hash of the class name, so every enqueue of this service uses the same
        // id.
        SetAttributesService.enqueueWork(
                context,
                SetAttributesService.class,
                SetAttributesService.class.getName().hashCode(),
                intent);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentInjector.getInstance().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // The cast is unchecked; enqueue is the only writer shown, and it always stores a HashMap
        // of strings under this key.
        HashMap<String,String> attributes = (HashMap<String, String>) intent.getSerializableExtra("ATTRIBUTES");
        internalApplicationBootstrapper.setAttributes(attributes);
    }
}
