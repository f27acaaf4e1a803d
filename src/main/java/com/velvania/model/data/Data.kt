package com.velvania.model.data

/**
 * One product of an Insider smart-recommendation answer (ShowcaseInsiderModel.data); nothing here
 * reads its content yet.
 */
class Data
