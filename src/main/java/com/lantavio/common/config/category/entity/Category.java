package com.lantavio.common.config.category.entity;

/**
 * 分类基类
 */
public class Category {

}
