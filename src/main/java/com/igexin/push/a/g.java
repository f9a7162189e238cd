/*
 * In a(), stores k.x under config id 20, skipping the write while k.x is null.
 */
package com.igexin.push.a;

class g extends com.igexin.push.b.d
{
  final a_2 a;

  g(a_2 store)
  {
    this.a = store;
  }

  @Override
  public void a()
  {
    if (k.x != null)
    {
      this.a.a(c, 20, com.igexin.a.a.a.a_2.b(com.igexin.push.core.a.f.a().b(k.x).getBytes(), com.igexin.push.core.g.D));
    }
  }
}
