/*
 * Selects products from catalog data. A predicate keeps shop services whose product SKU is not on
 * a fixed exclusion list. containsService matches products by service id. findProductBySku looks a
 * SKU up in a catalog's regular and trial lists.
 */
package com.lanvonex.core.util;

import com.google.common.base.Predicate;
import com.lanvonex.core.legal.CatalogPrefs;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.CatalogInfo;
import com.lanvonex.core.model.ProductInfo;
import com.lanvonex.core.model.ShopServiceProducts;

import java.util.Iterator;
import java.util.List;

public class ProductFilter
{
  private static final String TAG = "z";
  /**
   * SKUs the predicate rejects; the list is immutable.
   */
  public static final List<String> EXCLUDED_SKUS = com.google.common.collect.ImmutableList.of("polytel_ru_amazon_firetv_pay", "polytel_ru_amazon_firetv_pay_at");
  /**
   * Keeps a service only when it has product info and that product's SKU is not in EXCLUDED_SKUS;
   * a service with no product info is dropped as well.
   */
  private final Predicate<ShopServiceProducts> excludeSkuPredicate = new Predicate()
  {
    @Override
    public boolean apply(Object o)
    {
      return isNotExcluded((ShopServiceProducts)o);
    }
    
    public boolean isNotExcluded(ShopServiceProducts service)
    {
      ProductInfo product = service.getProductInfo();
      if (product == null) {
        return false;
      }
      return !ProductFilter.EXCLUDED_SKUS.contains(product.getSku());
    }
  };
  private final SessionPrefs sessionManager;
  private final CatalogPrefs accountManager;
  
  public ProductFilter(SessionPrefs sessionManager, CatalogPrefs accountManager)
  {
    this.sessionManager = sessionManager;
    this.accountManager = accountManager;
  }
  
  public boolean containsService(List<ProductInfo> products, ProductInfo product)
  {
    // A null or empty list, or a null product, gives false without iterating.
    if ((products == null) || (products.isEmpty()) || (product == null)) {
      return false;
    }
    Iterator it = products.iterator();
    while (it.hasNext())
    {
      ProductInfo current = (ProductInfo)it.next();
      // Only the service id is compared, so a different product that shares the id counts as
      // present.
      if (product.getServiceId() == current.getServiceId()) {
        return true;
      }
    }
    return false;
  }
  
  public ProductInfo findProductBySku(CatalogInfo productCatalog, String skuNeededFor3DSecure)
  {
    // A null catalog, or a null or empty SKU, gives null without searching.
    if ((productCatalog == null) || (skuNeededFor3DSecure == null) || (skuNeededFor3DSecure.isEmpty())) {
      return null;
    }
    // Regular products are searched before trial products, so a SKU in both lists resolves to the
    // regular entry.
    Iterator iterator = productCatalog.getProductList().iterator();
    while (iterator.hasNext())
    {
      ProductInfo product = (ProductInfo)iterator.next();
      // Each listed product needs a non-null SKU here, since equals is called on it.
      if (product.getSku().equals(skuNeededFor3DSecure)) {
        return product;
      }
    }
    iterator = productCatalog.getTrialProductList().iterator();
    while (iterator.hasNext())
    {
      ProductInfo product = (ProductInfo)iterator.next();
      if (product.getSku().equals(skuNeededFor3DSecure)) {
        return product;
      }
    }
    return null;
  }
}
