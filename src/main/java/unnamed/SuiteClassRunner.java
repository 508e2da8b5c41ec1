/*
 * Runner that describes the given class as a suite. When run, it reports that description as
 * ignored to the notifier and executes no test.
 */
package unnamed;

import org.junit.runner.Description;

public class SuiteClassRunner extends BaseRunner {
    public final Class<?> testClass;

    public SuiteClassRunner(Class<?> testClass) {
        this.testClass = testClass;
    }

    @Override
    public Description getDescription() {
        return Description.createSuiteDescription(testClass);
    }

    @Override
    public void run(TestNotifier notifier) {
        notifier.fireTestIgnored(getDescription());
    }
}
