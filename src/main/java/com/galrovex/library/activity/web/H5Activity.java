package com.galrovex.library.activity.web;

/**
 * 网页（广告、更新等），只带 url。
 */
public class H5Activity extends AgentWebActivity {
}
