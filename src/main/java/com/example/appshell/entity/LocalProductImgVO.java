package com.example.appshell.entity;

public class LocalProductImgVO {
}
