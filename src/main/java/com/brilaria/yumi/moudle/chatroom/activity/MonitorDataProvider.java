/*
 * Data provider for the player that, on receiving a data source, only reports that providing has
 * started and passes on no data.
 */
package com.brilaria.yumi.moudle.chatroom.activity;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.provider.BaseDataProvider;

public class MonitorDataProvider extends BaseDataProvider{

    @Override
    public void handleSourceData(DataSource sourceData) {
        // Signals the start of providing and returns; the given DataSource is not read here.
        onProviderDataStart();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void cancel() {

    }

    private void loadData(DataSource dataSource){

    }
}
