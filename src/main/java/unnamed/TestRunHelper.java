package unnamed;

import org.junit.runner.Result;

public class TestRunHelper {
    public final TestNotifier notifier = new TestNotifier();

    public static TestComputer newResultListener() {
        return new TestComputer();
    }

    /**
     * Add a listener to be notified as the test runs.
     *
     * @param listener the listener
     */
    public void addListener(TestRunListener listener) {
        notifier.addListener(listener);
    }

    /**
     * Remove a listener.
     *
     * @param listener the listener
     */
    public void removeListener(TestRunListener listener) {
        notifier.removeListener(listener);
    }

    /**
     * Run a test from {@code request} and collect the result.
     */
    public Result runRequest(TestRequest request) {
        return runRunner(request.getRunner());
    }

    public Result runRunner(BaseRunner runner) {
        Result result = new Result();
        TestRunListener listener = result.createListener();
        // The result listener goes first, so it records each event before other listeners see it.
        notifier.addFirstListener(listener);
        try {
            notifier.fireTestRunStarted(runner.getDescription());
            runner.run(notifier);
            // This is skipped when run throws, and the exception then propagates.
            notifier.fireTestRunFinished(result);
        } finally {
            // Removing the listener in finally keeps repeated runs from piling result listeners
            // onto the shared notifier.
            removeListener(listener);
        }
        return result;
    }
}
