package com.velvania.model

import com.google.gson.annotations.SerializedName
import com.velvania.model.response.BaseResponse

// Settings.General holds the general settings flags and values, their read access, and its text form.
class InitModel : BaseResponse() {

    /**
     * Inner, so every Settings keeps a reference to its InitModel and can only be built from one.
     * Its constructor takes that outer instance, so there is no no-argument constructor.
     */
    inner class Settings {

        /**
         * Also inner, so each General belongs to one Settings. Every property is nullable and
         * starts as null. A key missing from the response leaves it null, and nothing in this
         * class assigns it afterwards.
         */
        inner class General {
            /**
             * Flags are kept as strings, not booleans, so what each one means rests on the exact
             * text the response carries. Public vals can be read from outside; the private ones
             * are read only by toString here.
             */
            val yeniSiparisSayfasiniAktiflestir: String? = null

            /**
             * Holds a whole number, so a fractional JSON value here fails to parse as Int rather
             * than being rounded.
             */
            private val fiyatVirguldenSonra: Int? = null

            val urunDetayAdetGoruntulemeTipi: String? = null

            private val fiyatVirguldenSonraSiparis: Int? = null

            private val onTanimliAltUrunTur1Secili: String? = null

            private val mobilUygulamayaYonlendir: String? = null

            private val mobileAccess: String? = null

            private val mobileShowTablet: String? = null

            /**
             * The JSON key is yeniKategoriSistemi, so the property can be renamed as long as the
             * annotation value still matches the response. Unannotated properties take their key
             * from their own name, so renaming one of them breaks its mapping.
             */
            @SerializedName("yeniKategoriSistemi")
            private val newCategorySystem: String? = null

            private val mobileBranchOffices: String? = null

            private val altKategoriSayilariGorunsun: String? = null

            val tumKatagoriUrunleriSecilebilsin: String? = null

            private val mobilSepetBirimiGoster: String? = null

            val yeniAnlikBildirimYapisi: String? = null

            private val ikameUruneYonlendir: String? = null

            private val returnEntegrationActive: String? = null

            private val mobilKullaniciGirisiZorla: String? = null

            val urunListedeSepeteEkle: String? = null

            val urunListedeMarkaGoster: String? = null

            val urunDetaydaUrunKodunuGoster: String? = null

            val urunAciklamaGoruntulemeTipi: String? = null

            private val odemeSecenekleriGoruntulemeTipi: String? = null

            val urunYorumlariGoruntulemeTipi: String? = null

            val urunTeknikOzellikleriGoruntelemeTipi: String? = null

            val anaSayfadaKatalogOkGosterimi: String? = null

            val mobilAnasayfaBannerOtomatikGecisSuresi: String? = null

            private val bayiGirisiZorla: String? = null

            val urunDetayMarkaGosterimi: String? = null

            val urunDetayAdetDegistirme: String? = null

            val stoktaOlmayanUrunuGizle: String? = null

            private val ipBazliDilOtomatikSec: String? = null

            private val ipBazliParaBirimiOtomatikSec: String? = null

            private val ipBazliUlkeOtomatikSec: String? = null

            private val creditCardSpecialDiscount: Double? = null

            private val fiyatBilgisiLoginGerektirsin: String? = null

            val stokYoksaFiyatGizle: String? = null

            val sepetteTekrarEdenUrunUyar: String? = null

            private val loginMinimumKarakter: Int? = null

            val varyantiFotografOlarakGoster: String? = null

            val sepetiWebviewGoster: String? = null

            private val hesabimMenusuFavoriIkonSekli: String? = null

            val urunDetayFiltreGizle: String? = null

            private val indirimOraniGizle: String? = null

            private val kvkkOnaylamayaZorla: String? = null

            /**
             * A number, whereas ucretsizKargoLimiti and mobilAnasayfaBannerOtomatikGecisSuresi are
             * text and must be parsed before any arithmetic.
             */
            val sepetMinimumFiyat: Double? = null

            val siparisDetayUrl: String? = null

            val urunDetaydaStockAlani: String? = null

            private val minimumResimOrani: Float? = null

            private val hediyeCekiAktif: String? = null

            val stokUyariSayisi: Double? = null

            val varyantUyariMesajindaVaryantBasligiYazsin: String? = null

            val urunListeAdetDegistirme: String? = null

            val siparisIadeUrl: String? = null

            private val firsatUrunuSayaciniGoster: String? = null

            /**
             * Text like the flags, so comparing it with sepetMinimumFiyat needs a parse first.
             */
            val ucretsizKargoLimiti: String? = null

            val urunDetayTeslimatZamaniGoster: String? = null

            private val adressayfasiniwebviewgoster: String? = null

            private val puanSistemi: String? = null

            private val adreslerimkonumkullan: String? = null

            private val category_banner: String? = null

            val yeniListeOzelligiGoster: String? = null

            val urunDetayEtiketDestegi: String? = null

            private val anasayfadaurundegerlendirmegoster: String? = null

            val urunDetayAciklamaDetayliGor: String? = null

            val kargoyaVerildiIadeAktif: String? = null

            val siparisiTekrarlaAktif: String? = null

            val uyeMesajAktif: String? = null

            val urunYorumTarihiGizle: String? = null

            val viewsProducts: String? = null

            private val productDetailCssAndJs: String? = null

            val yeniKategoriServisi: String? = null

            val tiktokSdkActive: String? = null

            /**
             * Builds the text by plain concatenation, so a null property prints as the word "null"
             * instead of being skipped.
             */
            override fun toString(): String {
                return "yeniSiparisSayfasiniAktiflestir : " + yeniSiparisSayfasiniAktiflestir + "\n" +
                        " fiyatVirguldenSonra : " + fiyatVirguldenSonra + " \n" +
                        " fiyatVirguldenSonraSiparis : " + fiyatVirguldenSonraSiparis + " \n" +
                        "onTanimliAltUrunTur1Secili : " + onTanimliAltUrunTur1Secili + "\n" +
                        " mobilUygulamayaYonlendir :" + mobilUygulamayaYonlendir + " \n" +
                        "mobileAccess :" + mobileAccess + "\n" +
                        " bayiGirisiZorla : " + bayiGirisiZorla + " \n" +
                        "mobileShowTablet :" + mobileShowTablet + " \n" +
                        "yeniKategoriSistemi :" + newCategorySystem + " \n" +
                        "mobileBranchOffices : " + mobileBranchOffices + " \n" +
                        "altKategoriSayilariGorunsun : " + altKategoriSayilariGorunsun + " \n" +
                        "tumKatagoriUrunleriSecilebilsin : " + tumKatagoriUrunleriSecilebilsin + " \n" +
                        "mobilSepetBirimiGoster :" + mobilSepetBirimiGoster + " \n" +
                        "yeniAnlikBildirimYapisi : " + yeniAnlikBildirimYapisi + " \n" +
                        "ikameUruneYonlendir :" + ikameUruneYonlendir + " \n" +
                        "mobilKullaniciGirisiZorla :" + mobilKullaniciGirisiZorla + " \n" +
                        "urunListedeSepeteEkle :" + urunListedeSepeteEkle + " \n" +
                        "returnEntegrationActive :" + returnEntegrationActive + " \n" +
                        "urunDetaydaUrunKodunuGoster :" + urunDetaydaUrunKodunuGoster + " \n" +
                        "urunAciklamaGoruntulemeTipi :" + urunAciklamaGoruntulemeTipi + " \n" +
                        "odemeSecenekleriGoruntulemeTipi :" + odemeSecenekleriGoruntulemeTipi + " \n" +
                        "urunYorumlariGoruntulemeTipi :" + urunYorumlariGoruntulemeTipi + " \n" +
                        "urunTeknikOzellikleriGoruntelemeTipi :" + urunTeknikOzellikleriGoruntelemeTipi + " \n" +
                        "anaSayfadaKatalogOkGosterimi :" + anaSayfadaKatalogOkGosterimi + " \n" +
                        "mobilAnasayfaBannerOtomatikGecisSuresi :" + mobilAnasayfaBannerOtomatikGecisSuresi + "\n" +
                        "urunDetayMarkaGosterimi :" + urunDetayMarkaGosterimi + "\n" +
                        "stoktaOlmayanUrunuGizle : " + stoktaOlmayanUrunuGizle + " \n" +
                        "ipBazliDilOtomatikSec : " + ipBazliDilOtomatikSec + " \n" +
                        "ipBazliUlkeOtomatikSec : " + ipBazliUlkeOtomatikSec + " \n" +
                        "ipBazliParaBirimiOtomatikSec : " + ipBazliParaBirimiOtomatikSec + "\n" +
                        " creditCardSpecialDiscount = " + creditCardSpecialDiscount + "\n" +
                        " fiyatBilgisiLoginGerektirsin  = " + fiyatBilgisiLoginGerektirsin + " \n" +
                        " stokYoksaFiyatGizle = " + stokYoksaFiyatGizle + " \n" +
                        " sepetteTekrarEdenUrunUyar = " + sepetteTekrarEdenUrunUyar + " \n" +
                        " loginMinimumKarakter = " + loginMinimumKarakter + " \n" +
                        "varyantiFotografOlarakGoster = " + varyantiFotografOlarakGoster + " \n" +
                        "sepetiWebviewGoster = " + sepetiWebviewGoster + " \n" +
                        "hesabimMenusuFavoriIkonSekli = " + hesabimMenusuFavoriIkonSekli + " \n" +
                        "urunDetayFiltreGizle = " + urunDetayFiltreGizle + " \n" +
                        "indirimOraniGizle = " + indirimOraniGizle + " \n" +
                        "kvkkOnaylamayaZorla = " + kvkkOnaylamayaZorla + "\n" +
                        " sepetMinimumFiyat = " + sepetMinimumFiyat + "\n" +
                        "minimumResimOrani = " + minimumResimOrani + "\n" +
                        " hediyeCekiAktif = " + hediyeCekiAktif + "\n" +
                        " stokUyariSayisi = " + stokUyariSayisi + "\n" +
                        "varyantUyariMesajindaVaryantBasligiYazsin = " + varyantUyariMesajindaVaryantBasligiYazsin +
                        "urunListeAdetDegistirme = " + urunListeAdetDegistirme +
                        "siparisIadeUrl = " + siparisIadeUrl + "\n" +
                        "firsatUrunuSayaciniGoster = " + firsatUrunuSayaciniGoster + "\n" +
                        "ucretsizKargoLimiti = " + ucretsizKargoLimiti + "\n" +
                        "adressayfasiniwebviewgoster = " + adressayfasiniwebviewgoster +
                        "ucretsizKargoLimiti = " + ucretsizKargoLimiti + "\n" +
                        "adreslerimkonumkullan = " + adreslerimkonumkullan + " \n" +
                        "category_banner = " + category_banner + " \n" +
                        "yeniListeOzelligiGoster = " + yeniListeOzelligiGoster + " \n" +
                        "urunDetayEtiketDestegi = " + urunDetayEtiketDestegi + " \n" +
                        "ucretsizKargoLimiti = " + ucretsizKargoLimiti + "\n" +
                        "puanSistemi = " + puanSistemi + " \n" +
                        "anasayfadaurundegerlendirmegoster = " + anasayfadaurundegerlendirmegoster + " \n" +
                        "urunDetayAciklamaDetayliGor = " + urunDetayAciklamaDetayliGor + " \n" +
                        "kargoyaVerildiIadeAktif = " + kargoyaVerildiIadeAktif + " \n" +
                        "siparisiTekrarlaAktif = " + siparisiTekrarlaAktif + " \n" +
                        "uyeMesajAktif = " + uyeMesajAktif + " \n" +
                        "productDetailCssAndJs = " + productDetailCssAndJs + " \n"
            }
        }
    }
}
