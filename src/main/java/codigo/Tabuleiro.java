package codigo;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.util.Random;

/**
 * Classe respons√°vel pelo tabuleiro no jogo.
 */
public class Tabuleiro implements Jogada {

	private static final long serialVersionUID = 5460712200985589059L;
	
	/**
	 * Matriz de posicoes.
	 */
	protected Posicao[][] posicoes = new Posicao[8][8];
	
	/**
	 * Posicao de inicio.
	 */
	protected Posicao posicaoInicio;
	
	/**
	 * Posicao de fim.
	 */
	protected Posicao posicaoFim;
	
	/**
	 * ID do tabuleiro.
	 */
	protected int id;
	
	/**
	 * Posicao restante da Agua.
	 */
	protected Posicao posicaoAgua;
	
	/**
	 * Jogador vencedor.
	 */
	protected Jogador jogadorVencedor = null;
	
	/*
	 * Flag para conectado false;
	 */
	protected boolean conectado;

	/**
	 * Metodo construtor.
	 * @param id ID do tabuleiro.
	 */
	public Tabuleiro(int id){
		// The grid must be filled before the start and end are placed, since both index into
		// posicoes; definirInicio also sets the first water position.
		this.id = id;
		popularTabuleiro();
		definirInicio();
		definirFim();
	}
	
	/**
	 * Povoa o tabuleiro.
	 */
	public void popularTabuleiro(){
		for (int linha = 0; linha < 8; linha++) {
			for (int coluna = 0; coluna < 8; coluna++) {
				// Posicao coordinates are 1-based (1..8), while the array is 0-based, so the cell
				// at array [r][c] reports linha r+1 and coluna c+1.
				this.posicoes[linha][coluna] = new Posicao(1+linha, 1+coluna);
			}
		}
	}
	
	/**
	 * Getter das posicoes.
	 * @return posicoes.
	 */
	public Posicao[][] getPosicoes() {
		// Returns the live array, not a copy, so callers can change the board directly.
		return posicoes;
	}
	
	/**
	 * Define a posicao de inicio.
	 */
	private void definirInicio(){
		
		// Start and end draw their rows independently, so they may share a row. The start is
		// always in column 1 and the end always in column 8.
		Random r = new Random(); 
		int linha = r.nextInt(8);
		this.posicaoInicio = posicoes[linha][0]; // coloca o Cano de inicio em uma linha aleatoria da coluna 0
		Cano cano = new Cano(2);
		cano.entraAgua(4);
		this.posicaoInicio.setPeca(cano);
		this.posicaoAgua = this.posicaoInicio;
	}

	/**
	 * Define a posicao do fim.
	 */
	private void definirFim(){
		Random r = new Random();
		int linha = r.nextInt(8);
		this.posicaoFim = posicoes[linha][7]; // coloca o Cano de fim em uma linha aleatoria da coluna 7
		Cano cano = new Cano(2);
		cano.setFim(2);
		this.posicaoFim.setPeca(cano);
	}
	
	/**
	 * Getter da posicao de inicio.
	 * @return posicaoInicio.
	 */
	public Posicao getInicio(){
		return this.posicaoInicio;
	}
	
	/**
	 * Getter da posicao de fim.
	 * @return posicaoFim.
	 */
	public Posicao getFim(){
		return this.posicaoFim;
	}
	
	/**
	 * Checa se o caminho de agua
	 * esta completo.
	 * @return boolean.
	 */
	public boolean checaCaminhoCompleto(){
		// Compares identities: true only once the water front has been set to the end cell's own
		// Posicao object.
		if (this.posicaoFim == this.posicaoAgua) {
			return true;
		}
		return false;
	}
	
	/**
	 * Gera um tabuleiro igual atual.
	 * @param novoId ID do novo tabuleiro.
	 * @return O novo tabuleiro.
	 */
	public Tabuleiro duplicar(int novoId) {
		// The new board draws its own random start and end, which are then moved to this board's
		// coordinates. Only the start and end pieces are carried over; other pieces are not.
		Tabuleiro tab = new Tabuleiro(novoId);
		
		int linhaInicio = this.posicaoInicio.getLinha();
		int colunaInicio = this.posicaoInicio.getColuna();

		tab.setInicio(linhaInicio, colunaInicio);
		
		int linhaFim = this.posicaoFim.getLinha();
		int colunaFim = this.posicaoFim.getColuna();
		
		// Must run after setInicio, because setFim resets posicaoAgua to the current start.
		tab.setFim(linhaFim, colunaFim);
		
		return tab;
	}
	
	/**
	 * Define o fim.
	 * @param linhaFim Linha do final.
	 * @param colunaFim Coluna do final.
	 */
	private void setFim(int linhaFim, int colunaFim) {
		Peca pecaFim = this.posicaoFim.getPeca();
		// The piece is held in a local first, so moving onto the same cell just puts it back.
		this.posicaoFim.retirePeca();
		this.posicaoFim = posicoes[linhaFim-1][colunaFim-1];
		this.posicaoFim.setPeca(pecaFim);
		this.posicaoAgua = this.posicaoInicio;

	}

	/**
	 * Define o inicio.
	 * @param linhaInicio Linha do inicio.
	 * @param colunaInicio Coluna do inicio.
	 */
	private void setInicio(int linhaInicio, int colunaInicio) {
		Peca pecaInicio = this.posicaoInicio.getPeca();
		this.posicaoInicio.retirePeca();
		this.posicaoInicio = posicoes[linhaInicio-1][colunaInicio-1];
		this.posicaoInicio.setPeca(pecaInicio);
		this.posicaoAgua = this.posicaoInicio;
	}
	
	/**
	 * Insere peca a posicao.
	 * @param p peca
	 * @param linha linha
	 * @param coluna coluna
	 * @return Se a jogada for valida: 1, no outro caso: 2
	 */
	public int inserePeca(Peca p, int linha, int coluna){
		
		// linha and coluna are expected in 1..8; outside that range this indexing throws
		// ArrayIndexOutOfBoundsException before any check runs.
		Posicao posicaoInsercao = posicoes[linha-1][coluna-1];
		if(this.checarPossibilidadeJogada(p, linha, coluna)) {			
			
			
			/* MELHORAR ESSA BIZARRICE */
			if (p.getTamanho() == 3) {
				((Barra)p).setLinhaColunaCentro(linha,coluna);
				// The same Barra object is placed in all three cells. Tipo 1 spans the rows above
				// and below the centre; any other tipo spans the columns left and right of it.
				// Placing a bar does not recompute the water.
				posicoes[linha-1][coluna-1].setPeca(p);
				if (p.getTipo() == 1) {
					posicoes[linha-2][coluna-1].setPeca(p);
					posicoes[linha][coluna-1].setPeca(p);
				}
				else {
					posicoes[linha-1][coluna-2].setPeca(p);
					posicoes[linha-1][coluna].setPeca(p);

				}
			}
			
			if (p.getTamanho() == 1) {
				posicaoInsercao.setPeca(p);
				// The water is rebuilt from scratch after each pipe. It is cleared first and its front
				// goes back to the start, then it is traced from the cell right of the start, arriving
				// with direction 2.
				zeraAgua();
				this.posicaoAgua = this.posicaoInicio;
				int linhaInicio = this.posicaoInicio.getLinha();
				int colunaInicio = this.posicaoInicio.getColuna();
				this.atualizarAgua(linhaInicio,colunaInicio+1,2);
			}
			// Returns 1 for a valid move and 2 for a rejected one; the board is untouched on 2.
			return 1;
		}
		return 2;

		
	}

	/**
	 * Zera o caminho de agua.
	 */
	private void zeraAgua() {
		for (int linha = 0; linha < 8; linha++) {
			for (int coluna = 0; coluna < 8; coluna++) {
				if(this.posicoes[linha][coluna].temPeca())
				{
					Peca peca = this.posicoes[linha][coluna].getPeca();
					if (peca.getTamanho() == 1 ) {
						// The start pipe keeps its water so that tracing can begin from it.
						if(this.posicoes[linha][coluna] != this.posicaoInicio) {
							((Cano)peca).zeraAgua();
						}
						
					}
				}
			}
		}
		
	}
	
	private boolean checarPossibilidadeJogada(Peca p, int linha, int coluna) {
		
		if(p.getTamanho() == 1) {
			return this.checaPossibilidadeCano(p, linha, coluna);
		}else {
			return this.checaPossibilidadeBarra(p, linha, coluna);
		}
	}
	
	/**
	 * Directions are 1 up, 2 right, 3 down, 4 left, and direcaoQueVemAgua is the direction the
	 * water is travelling. Moving right (2) it enters through side 4. Recursion stops off the
	 * board, on an empty cell, on a bar, on a pipe without the matching side, or when the cell it
	 * came from returns 0 from checkSaiAgua. The switch has no case for the entry side, so water
	 * never leaves the way it came in.
	 */
	private void atualizarAgua(int linha, int coluna, int direcaoQueVemAgua) {
	
		// recursivamente chama atualizarAgua para ir atualizando o caminho da agua
		
		if (this.checaLinhaEColunaValidos(linha,coluna)) {
			
			if (this.posicoes[linha-1][coluna-1].temPeca()) {
				
				if( this.posicoes[linha-1][coluna-1].getPeca().getTamanho() == 1) {
					Cano c = (Cano)this.posicoes[linha-1][coluna-1].getPeca();
					int lado1 = c.getLado1();
					int lado2 = c.getLado2();
					int checagemAgua;
					// esquerda
					if ((lado1 == 4 || lado2 == 4) && direcaoQueVemAgua == 2) {
						checagemAgua = this.checkSaiAgua(linha, coluna-1);
						if (checagemAgua != 0) {
							int outroLado = c.getOutroLado(4);
							c.entraAgua(4);
							this.posicaoAgua = this.posicoes[linha-1][coluna-1];
							switch (outroLado) {
							case 1:
								this.atualizarAgua(linha-1, coluna, outroLado);
								break;
							
							case 2:
								this.atualizarAgua(linha, coluna+1, outroLado);
								break;
							
							case 3:
								this.atualizarAgua(linha+1, coluna, outroLado);
								break;
								
							default:
								break;
							}
						}
					}
					
					// direita
					else if ((lado1 == 2 || lado2 == 2) && direcaoQueVemAgua == 4) {
						checagemAgua = this.checkSaiAgua(linha, coluna+1);
						if (checagemAgua != 0) {
							int outroLado = c.getOutroLado(2);
							c.entraAgua(2);
							this.posicaoAgua = this.posicoes[linha-1][coluna-1];
							switch (outroLado) {
							case 1:
								this.atualizarAgua(linha-1, coluna, outroLado);
								break;
							case 3:
								this.atualizarAgua(linha+1, coluna, outroLado);
								break;
							
							case 4:
								this.atualizarAgua(linha, coluna-1, outroLado);
								break;
								
							default:
								break;
							
							}					
						}
						
					}
						
					//acima
					else if ((lado1 == 1 || lado2 == 1) && (direcaoQueVemAgua == 3)) {
						checagemAgua = this.checkSaiAgua(linha-1, coluna);
						if (checagemAgua != 0) {
							int outroLado = c.getOutroLado(1);
							c.entraAgua(1);
							this.posicaoAgua = this.posicoes[linha-1][coluna-1];

							switch (outroLado) {
							case 2:
								this.atualizarAgua(linha, coluna+1, outroLado);
								break;
							
							case 3:
								this.atualizarAgua(linha+1, coluna, outroLado);
								break;
							
							case 4:
								this.atualizarAgua(linha, coluna-1, outroLado);
								break;
								
							default:
								break;

							}
						}
						
					}
						
					//abaixo
					else if ((lado1 == 3 || lado2 == 3) && direcaoQueVemAgua == 1) {
						checagemAgua = this.checkSaiAgua(linha+1, coluna);
						if (checagemAgua != 0) {
							int outroLado = c.getOutroLado(3);
							c.entraAgua(3);
							this.posicaoAgua = this.posicoes[linha-1][coluna-1];
							
							switch (outroLado) {
							case 1:
								this.atualizarAgua(linha-1, coluna, outroLado);
								break;
							
							case 2:
								this.atualizarAgua(linha, coluna+1, outroLado);
								break;
							
							case 4:
								this.atualizarAgua(linha, coluna-1, outroLado);
								break;
								
							default:
								break;							
							}
						}
						
					}
					
				}
			}
		}
	}
	
	private int checkSaiAgua(int linha, int coluna) {
		// checa se ha agua para passar por essa posicao e aonde a agua sai, se ela nao passar retorna 0
		
		if(this.checaLinhaEColunaValidos(linha, coluna)){
			Posicao pos = this.posicoes[linha-1][coluna-1];
			if (pos.temPeca()) {
				Peca p = pos.getPeca();
				return p.getSaiAgua();				
			}
		}
		return 0;
	}
	
	/**
	 * Getter para posicao de agua.
	 * @return posicaoAgua
	 */
	public Posicao getPosicaoAgua() {
		return this.posicaoAgua;
	}
	
	/**
	 * Checa se o local faz parte do tabuleiro.
	 * @param linha Linha a ser checada.
	 * @param coluna Coluna a ser checada.
	 * @return boolean Se faz parte do tabuleiro ou nao.
	 */
	private boolean checaLinhaEColunaValidos(int linha, int coluna) {
		if (!(linha < 1 || linha > 8) && !(coluna < 1 || coluna > 8)) {
			return true;
		}
		return false;
	}
	
	private boolean checaPossibilidadeBarra(Peca b, int linha, int coluna) {
		// checa se a barra cabe, e se ela nao ultrapassa a posicao do fim

		Posicao pos1, pos2, pos3;

		// checa se o centro de barra nao esta em linhas ou colunas invalidas
		if (this.checarLinhaEColunaPossiveisParaBarra(linha, coluna)) {
			int tipo = b.getTipo();

			// setta as posicoes de pos1 a pos3 conforme o tipo de barra
			if (tipo == 1) {
				 pos1 = this.posicoes[linha-2][coluna-1];
				 pos2 = this.posicoes[linha-1][coluna-1];
				 pos3 = this.posicoes[linha][coluna-1];
				
			}
			else {
				 pos1 = this.posicoes[linha-1][coluna-2];
				 pos2 = this.posicoes[linha-1][coluna-1];
				 pos3 = this.posicoes[linha-1][coluna];				
			}

			// checa se alguma das posicoes esta ocupada, se bloqueia o fim, se bloqueia a saida da agua ou se a barra esta do lado de outra
			if (!pos1.temPeca() && !pos2.temPeca() && !pos3.temPeca() && !this.checaBloqueiaFim(pos1, pos2, pos3) && 
					!this.checaBloqueiaAgua(pos1, pos2, pos3) && !this.checaBarraColada(tipo, linha, coluna)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Rejects a bar if any cell in the ring around its three cells, diagonals included, holds
	 * another bar. For a vertical bar centred at (4,5), the ring spans rows 2..6 of columns 4 and
	 * 6, plus (2,5) and (6,5).
	 */
	private boolean checaBarraColada(int tipo, int linha, int coluna) {
		// checa se a barra nao esta em cima ou do lado de outra barra
		Posicao pos;

		if (tipo == 1) {
			if (coluna-2 >= 0) {
				for (int i = linha-3; i <= linha+1; i++) {
					if (i >= 0 && i <= 7) {
						pos = this.posicoes[i][coluna-2];
						if (pos.temPeca() && pos.getPeca().getTamanho() == 3) {
							return true;
						}
					}
				}
			}
			if (coluna <= 7) {
				for (int i = linha-3; i <= linha+1; i++) {
					if (i >= 0 && i <= 7) {
						pos = this.posicoes[i][coluna];
						if (pos.temPeca() && pos.getPeca().getTamanho() == 3) {
							return true;
						}
					}
				}
			}
			if (linha-3 >= 0) {
				pos = this.posicoes[linha-3][coluna-1];
				if (pos.temPeca() && pos.getPeca().getTamanho() == 3) {
					return true;
				}
			}
			if (linha+1 <= 7) {
				pos = this.posicoes[linha+1][coluna-1];
				if (pos.temPeca() && pos.getPeca().getTamanho() == 3) {
					return true;
				}
			}
		}
		else{
			if (linha-2 >= 0) {
				for (int i = coluna-3; i <= coluna+1; i++) {
					if (i >= 0 && i <= 7) {
						pos = this.posicoes[linha-2][i];
						if (pos.temPeca() && pos.getPeca().getTamanho() == 3) {
							return true;
						}
					}
				}
			}
			if (linha <= 7) {
				for (int i = coluna-3; i <= coluna+1; i++) {
					if (i >= 0 && i <= 7) {
						pos = this.posicoes[linha][i];
						if (pos.temPeca() && pos.getPeca().getTamanho() == 3) {
							return true;
						}
					}
				}
			}
			if (coluna-3 >= 0) {
				pos = this.posicoes[linha-1][coluna-3];
				if (pos.temPeca() && pos.getPeca().getTamanho() == 3) {
					return true;
				}
			}
			if (coluna+1 <= 7) {
				pos = this.posicoes[linha-1][coluna+1];
				if (pos.temPeca() && pos.getPeca().getTamanho() == 3) {
					return true;
				}
			}
		}

		return false;
	}

	private boolean checaBloqueiaAgua(Posicao pos1, Posicao pos2, Posicao pos3) {
		// checa se a insercao da barra bloqueia onde a agua sai
		
		int linhaAgua = this.posicaoAgua.getLinha();
		int colunaAgua = this.posicaoAgua.getColuna();
		
		// posicoes[linhaAgua-1][colunaAgua] is the cell right of the water front: water at (3,5)
		// forbids row 3, column 6. The guard keeps that column inside the array when the front is
		// in column 8.
		if(linhaAgua-1 >= 0 && colunaAgua < 8) {
			Posicao posicaoProibida = this.posicoes[linhaAgua-1][colunaAgua];
			return this.contemPosicaoProibida(posicaoProibida, pos1, pos2, pos3);
		}	
		return false;			
	}

	private boolean checaBloqueiaFim(Posicao pos1, Posicao pos2, Posicao pos3) {
		// checa se a insercao da barra bloqueia onde a agua entra no cano de final
		
		int linhaFim = this.posicaoFim.getLinha();
		int colunaFim = this.posicaoFim.getColuna();
				
		// The cell just left of the end. Because the end is always in column 8, this is column 7,
		// so the index stays valid.
		Posicao posicaoProibida = this.posicoes[linhaFim-1][colunaFim-2];

		return this.contemPosicaoProibida(posicaoProibida, pos1, pos2, pos3);
	}

	private boolean contemPosicaoProibida(Posicao posicaoProibida, Posicao pos1, Posicao pos2, Posicao pos3) {
		// checa se a insercao da barra bloqueia posicoes proibidas
		
		if (pos1 == posicaoProibida || pos2 == posicaoProibida || pos3 == posicaoProibida) {
			return true;
		}
		return false;
	}

	private boolean checarLinhaEColunaPossiveisParaBarra(int linha, int coluna) {
		// checa onde pode inserir o centro da barra

		if (!(linha < 2 || linha > 7) && !(coluna < 2 || coluna > 7)) {
			return true;
		}
		return false;
	}

	private boolean checaPossibilidadeCano(Peca p, int linha, int coluna) {
		// checa se o cano cabe

		Posicao posicao = this.posicoes[linha-1][coluna-1];
		
		// A pipe may replace an existing pipe but never a bar, the start or the end.
		if (posicao != this.posicaoInicio && posicao != this.posicaoFim) {
			// retorna true se a posicao for diferente da posicao de inicio ou fim e se ela nao tiver uma barra
			if(posicao.temPeca() && posicao.getPeca().getTamanho() == 3) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Getter do ID
	 * @return ID.
	 */
	public int getID(){
		return this.id;
	}
}
