package com.example.appshell.entity;

public class WRepairMasterListVO {
}
