/*
 * Implements BLEScanner with methods that ignore their arguments and do nothing. It can be used
 * wherever a scanner is required but no scan should run or notify anyone.
 */
package cloud.priravo.sdk.scanner;

public class DummyScanner implements BLEScanner {

    @Override
    public void hostApplicationInForeground() {

    }

    @Override
    public void hostApplicationInBackground() {

    }

    @Override
    public void addScannerListener(ScannerListener scannerListener) {

    }

    @Override
    public void removeScannerListener(ScannerListener scannerListener) {

    }

    @Override
    public void clearCache() {

    }

    /**
     * Always reports idle, since start() here never begins a scan.
     */
    @Override
    public boolean isScanRunning() {
        return false;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void handlePlatformMessage(int msg) {

    }

    @Override
    public void setRssiListener(AbstractScanner.RssiListener rssiListener) {

    }
}
