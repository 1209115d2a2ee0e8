package com.example.appshell.entity;

public class TagVO {
}
