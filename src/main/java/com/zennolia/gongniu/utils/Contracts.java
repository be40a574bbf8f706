/*
 * Fills every menu list once, in the static block, when the class is first used. Each name's
 * position is its place in the add call, counting from 1. The lists are public and mutable, so
 * anything added later gets no position of its own from this class.
 */
package com.zennolia.gongniu.utils;

import com.zennolia.gongniu.bean.TypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the list menus: a name and the list's position (the case the list fragment
 * switches on, 1-based).
 */
public class Contracts {

    /** 我的门店 */
    public static List<TypeBean> shopList = new ArrayList<>();
    /** 我的资产 */
    public static List<TypeBean> assetsList = new ArrayList<>();
    /** 资产管理 */
    public static List<TypeBean> assetsManageList = new ArrayList<>();
    /** 经销商人员 */
    public static List<TypeBean> personList = new ArrayList<>();
    /** 盘点任务 */
    public static List<TypeBean> taskList = new ArrayList<>();
    /** 销售单: the status filter */
    public static List<TypeBean> salesList = new ArrayList<>();
    /** 工程项目 */
    public static List<TypeBean> projectList = new ArrayList<>();
    /** 工作申请 */
    public static List<TypeBean> workList = new ArrayList<>();
    /** 工作记录 */
    public static List<TypeBean> jlList = new ArrayList<>();

    static {
        // Positions follow argument order, e.g. "今天的门店" is 2. Inserting a name shifts every later
        // position, and the list fragment switches on those numbers.
        add(shopList, "我的全部门店", "今天的门店", "失效状态的门店", "正常状态的门店",
                "审批中的门店", "审批通过的门店", "未审批的门店");
        add(assetsList, "我的全部资产", "未确认投放", "已经确认投放", "正常", "限期整改", "过期",
                "作废", "人为损毁", "客观损毁", "展柜", "普通店招", "高档门头", "户外广告", "店招类",
                "其他广告", "2019年未盘点资产", "2019年已盘点资产", "2020年未盘点资产");
        add(assetsManageList, "我的全部资产管理记录", "最近资产管理记录", "今天的资产管理记录",
                "审批中", "审批通过", "审批拒绝", "展板", "展柜", "普通店招", "高档门头", "户外广告",
                "店招类", "其他广告");
        add(personList, "全部人员", "在职人员", "离职人员");
        add(taskList, "我的全部盘点任务", "未完成的盘点任务", "已完成的盘点任务", "当前的盘点任务");
        // Here position 1 means all statuses, and 2-4 are the three approval states.
        add(salesList, "全部", "审批中", "审批拒绝", "审批通过");
        add(projectList, "我的全部工程项目", "今天的工程项目", "本年度的工程项目", "未审批的工程项目",
                "审批中的工程项目", "审批通过的工程项目", "未闭环本月未更新项目", "未闭环项目", "已成交",
                "终止跟进", "RCC的工程项目");
        add(workList, "我的全部工作申请", "最近工作申请", "今天的工作申请");
        add(jlList, "我的全部工作记录", "最近工作记录", "今天的工作记录");
    }

    /** Adds the names in order, at positions 1, 2, ... */
    private static void add(List<TypeBean> list, String... names) {
        for (int i = 0; i < names.length; i++) {
            // i + 1 makes the first name position 1 rather than 0.
            list.add(new TypeBean(names[i], i + 1));
        }
    }
}
