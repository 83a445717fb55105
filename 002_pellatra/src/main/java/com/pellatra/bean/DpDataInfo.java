package com.pellatra.bean;

/**
 * 大屏数据集(dp_data)，typeCode 区分数据类型，如 60001 回收调运：common 的 DpData
 */
public class DpDataInfo extends DpData {
}
