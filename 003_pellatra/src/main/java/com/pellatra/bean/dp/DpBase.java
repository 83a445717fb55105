package com.pellatra.bean.dp;

//基础项
public class DpBase {
}
