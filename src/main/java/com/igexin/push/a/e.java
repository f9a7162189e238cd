/*
 * Queued task that hands the store's c method the SDK database.
 */
package com.igexin.push.a;

class e extends com.igexin.push.b.d
{
  final a_2 a;

  e(a_2 store)
  {
    this.a = store;
  }

  @Override
  public void a()
  {
    a.c(c);
  }
}
