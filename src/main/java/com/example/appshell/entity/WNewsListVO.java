package com.example.appshell.entity;

public class WNewsListVO {
}
