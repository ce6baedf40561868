/*
 * run reads AppConfig's activity channel at the moment it executes and passes it to
 * TrackManager.setChannel; a later change needs another run.
 */
package unnamed;

/**
 * The app's start-up task: the trackers get the activity channel that the launch flow stored.
 */
public class AppInitTask implements Runnable {

    @Override
    public void run() {
        TrackManager.setChannel(AppConfig.getActivityChannel());
    }
}
