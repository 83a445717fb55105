/*
 * Confirms messages for a user and reads that user's message ids.
 */
package com.pellatra.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MessageMapper {
    /**
     * messageIds is a List of String bound as stringList. The ids read back by the next method are
     * Integers.
     */
    void confirmMessage(@Param("userId") String userId,@Param("stringList") List<String> messageIds);

    List<Integer> queryMessageIdListByUserId(@Param("userId") String userId);
}
