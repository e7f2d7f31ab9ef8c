package com.ixmelix.FlagFitPro.widget;

import java.util.List;

/**
 * Supplies up to three linked wheel columns. Lower columns receive the indices selected above
 * them, and providers may ignore those indices.
 */
public interface LinkageProvider {

    /**
     * Sentinel for a value absent from a column. The providers shown here return 0 instead.
     */
    int INDEX_NO_FOUND = -1;

    /**
     * @return 第一级数据
     */
    List<?> provideFirstData();

    /**
     * @return 指定一级项的二级数据
     */
    List<?> linkageSecondData(int index);

    /**
     * @return 指定二级项的三级数据
     */
    List<?> linkageThirdData(int secondIndex, int thirdIndex);

    /**
     * @param secondData 第一级的数据
     * @return 返回对应第一级数据对应的索引
     */
    int findFirstIndex(Object secondData);

    /**
     * @param thirdData 第二级的数据
     * @return 返回对应第二级数据对应的索引
     */
    int findSecondIndex(int firstIndex, Object thirdData);

    /**
     * @param fourthData 第三级的数据
     * @return 返回对应第三级数据对应的索引
     */
    int findThirdIndex(int firstIndex, int secondIndex, Object fourthData);

    boolean firstLevelVisible();

    boolean thirdLevelVisible();
}
