package ft.core;

/**
 * Shared with the task, TCP sync and chat handle centers to report connectivity.
 */
public interface FtCenter$INetworkHandler {
    boolean hasNetwork();
}
