package androidx.core.app;

/**
 * JobIntentService whose dequeueWork survives the SecurityException that JobParameters can throw
 * on API 26+ when the job was already finished; the work item is then dropped.
 */
public abstract class FixedJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}
