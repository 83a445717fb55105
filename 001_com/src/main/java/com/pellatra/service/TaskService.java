/*
 * Declares four sync operations and one statistics update; two take page sizes.
 */
package com.pellatra.service;

public interface TaskService {
    void syncOrganizationToSx();
    void syncUserInfoToSx(int pageSize);
    Integer syncUserOrganInfoToSx();
    Integer syncFieldInfoToSx(int pageSize);
    void updateDailyDataStatistics();
}
