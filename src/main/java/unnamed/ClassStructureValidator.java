package unnamed;

import java.util.List;

/**
 * Problems are returned as a list rather than thrown. An empty list means none were found.
 */
public interface ClassStructureValidator {
    /**
     * 校验给定对象
     *
     * @param testClass 要校验的对象
     * @return 发现的错误列表
     */
    List<Exception> validate(TestClassModel testClass);
}
