package com.brilaria.yumi.apps.view.nightpic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One post's pictures as NineGridTestLayout shows them: the image addresses and whether all are shown.
 */
public class NineGridTestModel implements Serializable {

    public List<String> urlList = new ArrayList<>();

    public boolean isShowAll = false;
}
