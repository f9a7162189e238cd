package com.cc.getui;

public class Public
{

  /**
   * Last constructed plugin instance; null until the first constructor runs, and again once its page is cleaned.
   */
  static EUExGeTui uexGetui; 

  public static void main(String[] args)
  {
  }

}
